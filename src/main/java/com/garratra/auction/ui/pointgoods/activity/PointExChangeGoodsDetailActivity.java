/*
 * Shows a points-exchange goods detail screen with an image banner, a header that fades in as the
 * page scrolls, a pay area and a customer-service call button. initView makes the status bar
 * translucent and hooks the scroll view's percentage callbacks to the header. initData fills the
 * banner and routes the three click listeners to widgetClick. The pay area opens the confirm-order
 * screen with this screen's intent extras. The service button first needs CALL_PHONE; if it is
 * already granted, the number is fetched with loginToken and shown in a dialog whose confirm
 * button dials it.
 */
package com.garratra.auction.ui.pointgoods.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.tool.view.dialog.RxDialogSureCancel;
import com.garratra.auction.ui.order.activity.PointGoodsConfirmOrderActivity;
import com.garratra.auction.ui.splash.bean.GetTelBean;
import com.garratra.auction.utils.GlideImageLoader;
import com.garratra.auction.utils.StatusBarUI;
import com.garratra.auction.widght.TimiScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PointExChangeGoodsDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mBack;
    @BindView(R.id.tv_goods_title)
    TextView mGoodsTitle;

    @BindView(R.id.ideaScrollView)
    TimiScrollView mScrollView;
    @BindView(R.id.header)
    RelativeLayout header;

    /**
     * Request code passed to requestPermissions by checkReadPermission and matched again in
     * onRequestPermissionsResult.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;
    @BindView(R.id.headerParent)
    LinearLayout headerParent;

    //banner 初始化
    public static List<String> images;
    @BindView(R.id.banner_point_goods_detail)
    Banner mBanner;

    @BindView(R.id.rel_pay)
    RelativeLayout mPayRel;
    @BindView(R.id.btn_customer_service)
    Button mBottomShopServiceBtn;

    /**
     * scrollVisibility runs here and sizes the header effect from heights it measures itself, not
     * from a finished layout.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //沉浸式状态栏
        StatusBarUI.setStatusBarTranslucent(this);

        setTitleHidden(true);

        scrollVisibility();
    }

    @Override
    protected void initData() {
        super.initData();

        // Rebuilds the static images list, so every instance of this screen shares the most
        // recently built list.
        showBannerData();

        mBack.setOnClickListener(this);
        mPayRel.setOnClickListener(this);
        mBottomShopServiceBtn.setOnClickListener(this);
    }

    /**
     * Builds a list of four identical image URLs and sets up the banner: a numeric indicator on
     * the right, a depth-page transition, no autoplay and Glide loading. start() is called last so
     * the banner shows with all of these settings.
     */
    private void showBannerData(){

        images = new ArrayList<>();
        images.add("http://dltimi.oss-cn-beijing.aliyuncs.com/auction-imagesgoods/1C6F1A0B467E456AA6452BB73BE3FAAD.jpeg_300x300");
        images.add("http://dltimi.oss-cn-beijing.aliyuncs.com/auction-imagesgoods/1C6F1A0B467E456AA6452BB73BE3FAAD.jpeg_300x300");
        images.add("http://dltimi.oss-cn-beijing.aliyuncs.com/auction-imagesgoods/1C6F1A0B467E456AA6452BB73BE3FAAD.jpeg_300x300");
        images.add("http://dltimi.oss-cn-beijing.aliyuncs.com/auction-imagesgoods/1C6F1A0B467E456AA6452BB73BE3FAAD.jpeg_300x300");

        mBanner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setImages(images);
        mBanner.setBannerAnimation(Transformer.DepthPage);
        mBanner.isAutoPlay(false);
        mBanner.setIndicatorGravity(BannerConfig.RIGHT);
        mBanner.start();

    }

    @Override
    public void widgetClick(View v) {
        // Ids other than the three registered in initData are ignored.
        switch (v.getId()) {

            case R.id.iv_back:
                finish();
                break;

            case R.id.rel_pay:
                // putExtras(getIntent()) copies every extra this screen was opened with, so the
                // confirm screen receives the same goods data.
                goTo(PointGoodsConfirmOrderActivity.class, new Intent().putExtras(getIntent()));
                break;

            case R.id.btn_customer_service:
                // When the permission is missing this only starts the request and shows nothing;
                // the user has to tap again after granting.
                if (checkReadPermission(Manifest.permission.CALL_PHONE, REQUEST_CALL_PERMISSION)) {

                    // The dialog is built before the request but is only shown in onSuccess, so it
                    // stays hidden if the request fails.
                    final RxDialogSureCancel telDialog = new RxDialogSureCancel(getActivity());
                    telDialog.setTitle("平台客服电话");
                    telDialog.setCancel("取消");
                    telDialog.setSure("拨打");

                    telDialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telDialog.dismiss();
                        }
                    });

                    // onFailure is empty, so a failed lookup gives the user no feedback.
                    HttpApi.queryCustomerServiceTel(loginToken, new JsonResponseHandler() {
                        @Override
                        public void onSuccess(int code, JSONObject response) {
                            super.onSuccess(code, response);

                            Gson gson = new Gson();
                            GetTelBean telBean = gson.fromJson(response.toString(), GetTelBean.class);
                            // The dialog is shown only when the response parses to a bean; its
                            // data's customer_service_tel becomes both the dialog text and the
                            // number to dial.
                            if (StringUtils.isNotNull(telBean)) {
                                final String mobile = telBean.getData().getCustomer_service_tel();
                                telDialog.show();
                                telDialog.setContent(mobile);
                                telDialog.setSureListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // ACTION_CALL places the call straight away without the
                                        // dialer step, which is why CALL_PHONE was checked before
                                        // this point.
                                        Intent intent = new Intent(Intent.ACTION_CALL);
                                        intent.setData(Uri.parse("tel:" + mobile));
                                        startActivity(intent);
                                        telDialog.dismiss();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String message) {

                        }
                    });

                }
                break;
        }
    }

    /**
     * 检测权限
     */
    public boolean checkReadPermission(String permissionStr, int requestCode) {
        boolean granted;
        if (ContextCompat.checkSelfPermission(this, permissionStr) != PackageManager.PERMISSION_GRANTED) {
            //权限还没有授予，需要在这里写申请权限的代码
            ActivityCompat.requestPermissions(this, new String[]{permissionStr}, requestCode);
            granted = false;

        } else {
            //权限已经被授予，在这里直接写要执行的相应方法即可
            granted = true;

        }
        return granted;
    }


    /**
     * 获取权限申请的回调信息，执行各自的操作
     *
     * @param requestCode  权限申请的标识码
     * @param permissions  申请的具体的权限
     * @param grantResults 值只会有两种：1、PERMISSION_GRANTED权限已经授予。PERMISSION_DENIED权限被拒绝
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION://电话权限
                // The length check guards the grantResults[0] read, because the arrays can be
                // empty when the permission prompt is interrupted.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    RxToast.warning("请允许拨号权限后再试");
                }
                break;
        }
    }

    /**
     * Treats the top of the window's visible frame as the status bar height. The scroll view
     * receives the header height minus that height, plus breakpoints [0, title height minus header
     * height]. Example: a header of 200px and a status bar of 60px give 140; a 50px title gives
     * breakpoints [0, -150].
     */
    private void scrollVisibility() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        final int statusBarHeight = frame.top;
        mScrollView.setBanner(mBanner, getMeasureHeight(headerParent) - statusBarHeight);

        final View view = findViewById(R.id.tv_goods_title);

        ArrayList<Integer> arrayListDistance = new ArrayList<Integer>();
        arrayListDistance.add(0);
        arrayListDistance.add(getMeasureHeight(view) - getMeasureHeight(headerParent));
        mScrollView.setArrayDistance(arrayListDistance);

        mScrollView.setOnScrollChangedColorListener(new TimiScrollView.OnScrollChangedColorListener() {

            @Override
            public void onChanged(float percentage) {
                // Snaps values above 0.9 to 1, so 0.95 becomes fully opaque rather than stopping
                // just short.
                float percent = percentage > 0.9f ? 1.0f : percentage;
                int alphaHeaderColor = getAlphaColor(percent);
                mGoodsTitle.setText("商品详情");
                // With percent 0.5 the background becomes white at alpha 127; with percent 1 it
                // becomes opaque white.
                header.setBackgroundDrawable(new ColorDrawable(alphaHeaderColor));
                mGoodsTitle.setAlpha(percent * 255);
            }

            @Override
            public void onChangedFirstColor(float percentage) {
                float percent = percentage > 0.9f ? 1.0f : percentage;
                int alphaColor = getAlphaColor(percent);
            }

            @Override
            public void onChangedSecondColor(float percentage) {
                float percent = percentage > 0.9f ? 1.0f : percentage;
                int alphaColor = getAlphaColor(percent);
            }
        });
    }

    /**
     * Measures with UNSPECIFIED in both directions, so the result is the view's own desired height
     * regardless of its parent. The measure call also overwrites the view's stored measured size.
     */
    public int getMeasureHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * Returns white with alpha (int)(255 * alphaPercent); the cast truncates, so 0.5 gives 127,
     * not 128.
     */
    public int getAlphaColor(float alphaPercent) {
        int baseColor = 0xffffff;
        int alpha = (int) (255 * alphaPercent);
        return Color.argb(alpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
    }

    /**
     * Layout resource that the base activity uses for this screen.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_point_ex_change_goods_detail;
    }
}
