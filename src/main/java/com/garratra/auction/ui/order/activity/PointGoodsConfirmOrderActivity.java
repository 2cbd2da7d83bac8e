/*
 * Confirm-order screen for a points-store item. initData starts a default-address query, adds
 * three inline images to the goods name and makes the activity the click listener for the address
 * area and the pay button. The chosen address is kept as text in addressId. It stays empty until
 * the default-address reply or a CHOOSE_ADDRESS_RESULT_CODE event fills it. Tapping pay with an
 * address set calls addPointOrder, which creates the order for the intent's goods id and, on
 * success, opens PayPointOrderDetailDialogFragment with the returned amount and order id.
 */
package com.garratra.auction.ui.order.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.example.library.utils.StringUtils;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.order.bean.GetDefaultAddressBean;
import com.garratra.auction.ui.order.fragment.PayPointOrderDetailDialogFragment;
import com.garratra.auction.ui.settting.address.UserAddressManageActivity;
import com.garratra.auction.ui.settting.address.bean.GetMyAddressListBean;

import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 积分商城-确认订单画面
 */
public class PointGoodsConfirmOrderActivity extends BaseActivity {

    //地址内容区域
    @BindView(R.id.rel_address_content)
    RelativeLayout mAddressContentRel;
    //无默认地址
    @BindView(R.id.tv_add_address)
    TextView mNoAddressTv;
    //姓名和电话
    @BindView(R.id.tv_name_phone)
    TextView mAddressNameAndPhoneTv;
    //详细地址
    @BindView(R.id.tv_detail_address)
    TextView mAddressDetailTv;
    //付款
    @BindView(R.id.rel_confirm_order)
    RelativeLayout mConfirmOrderRel;
    //商品名称
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    //商品价格
    @BindView(R.id.tv_order_price)
    TextView mOrderPriceTv;
    //总价
    @BindView(R.id.tv_all_price)
    TextView mOrderAllPriceTv;

    /**
     * An empty string means no address yet. widgetClick checks this before Integer.valueOf is
     * applied, and the value is only ever filled from an int.
     */
    private String addressId = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("确认订单");

    }


    @Override
    protected void initData() {
        super.initData();
        getDefaultAddress();
        setTextEndImg();
        // The activity itself is registered as the click listener for both views.
        mAddressContentRel.setOnClickListener(this);
        mConfirmOrderRel.setOnClickListener(this);

    }

    // 获取默认地址
    private void getDefaultAddress() {
        HttpApi.queryDefaultAddress(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject result) {
                super.onSuccess(statusCode, result);

                Gson gson = new Gson();
                GetDefaultAddressBean getDefaultAddressBean = gson.fromJson(result.toString(), GetDefaultAddressBean.class);
                if (StringUtils.isNotNull(getDefaultAddressBean)) {
                    List<GetDefaultAddressBean.DataBean> data = getDefaultAddressBean.getData();
                    // Only the first entry of the list is used as the default address.
                    if (StringUtils.isNotNull(data) && data.size() > 0) {
                        // The int id becomes text by concatenation, so 17 becomes "17".
                        addressId = data.get(0).getAddress_id() + "";
                        mAddressDetailTv.setVisibility(View.VISIBLE);
                        mNoAddressTv.setVisibility(View.GONE);
                        mAddressNameAndPhoneTv.setText(data.get(0).getConsignee() + " " + data.get(0).getPhone());
                        // Province, city, area and detail are joined with no separators here,
                        // unlike the double spaces used in setAddressName.
                        mAddressDetailTv.setText(data.get(0).getProvince_name() + data.get(0).getCity_name() +
                                data.get(0).getArea_name() + data.get(0).getDetailed_address());
                    } else {
                        // With no address the prompt is shown, and addressId keeps whatever value
                        // it already had.
                        mAddressDetailTv.setVisibility(View.GONE);
                        mNoAddressTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {

            }

        });
    }

    //为标题后面添加图片
    private void setTextEndImg() {
        // The trailing space is the placeholder character that the first image replaces.
        SpannableString leftSpan = new SpannableString("和田碧玉宽条54mm优质碧玉手镯优质碧玉手镯优质碧玉手镯优质碧玉手镯" + " ");
        // Two spaces: the image covers only the second one, so the first stays as a gap. A length
        // of 2 gives a span range of 1 to 2.
        SpannableString pingpaiSpan = new SpannableString("  ");
        SpannableString youjiSpan = new SpannableString("  ");
        int leftLength = leftSpan.length();
        int pingpaiLength = pingpaiSpan.length();
        int youjiLength = youjiSpan.length();
        Drawable leftDraw = ContextCompat.getDrawable(this, R.mipmap.order_paipin);
        // An ImageSpan takes its size from the drawable's bounds, so each drawable is set to its
        // intrinsic width and height.
        leftDraw.setBounds(0, 0, leftDraw.getIntrinsicWidth(), leftDraw.getIntrinsicHeight());
        Drawable pingpaiDraw = ContextCompat.getDrawable(this, R.mipmap.tag_point);
        pingpaiDraw.setBounds(0, 0, pingpaiDraw.getIntrinsicWidth(), pingpaiDraw.getIntrinsicHeight());
        Drawable youjiDraw = ContextCompat.getDrawable(this, R.mipmap.tag_youji);
        youjiDraw.setBounds(0, 0, youjiDraw.getIntrinsicWidth(), youjiDraw.getIntrinsicHeight());
        ImageSpan leftSp = new ImageSpan(leftDraw, DynamicDrawableSpan.ALIGN_BASELINE);
        ImageSpan pingpaiSp = new ImageSpan(pingpaiDraw, DynamicDrawableSpan.ALIGN_BASELINE);
        ImageSpan youjiSp = new ImageSpan(youjiDraw, DynamicDrawableSpan.ALIGN_BASELINE);

        // Each span covers only the last character of its own string.
        leftSpan.setSpan(leftSp, leftLength - 1, leftLength, Spanned.SPAN_MARK_MARK);
        pingpaiSpan.setSpan(pingpaiSp, pingpaiLength - 1, pingpaiLength, Spanned.SPAN_MARK_MARK);
        youjiSpan.setSpan(youjiSp, youjiLength - 1, youjiLength, Spanned.SPAN_MARK_MARK);

        // The three strings are appended in order, after any text already in the view.
        mGoodsNameTv.append(leftSpan);
        mGoodsNameTv.append(pingpaiSpan);
        mGoodsNameTv.append(youjiSpan);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rel_address_content:  //地址
                Intent intent = new Intent();
                intent.putExtra("address_type", "order");
                goTo(UserAddressManageActivity.class, intent);
                break;
            case R.id.rel_confirm_order: //付款
                // Ordering is blocked until addressId is filled; a warning toast is shown instead.
                if (StringUtils.isEmpty(addressId)) {
                    RxToast.warning("请先选择地址");
                } else {
                    addPointOrder();
                }
                break;
        }
    }

    /**
     * Creates the order for the goods passed in "goodsId" and the chosen address, then opens its pay dialog.
     */
    private void addPointOrder() {
        // A missing "goodsId" extra sends 0 as the goods id.
        HttpApi.addPointOrder(loginToken, memberId, getIntent().getIntExtra("goodsId", 0), Integer.valueOf(addressId), 2, null, null, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                // The reply must hold a "data" object: otherwise optJSONObject returns null and
                // showPasswordDialog throws on its first opt call.
                showPasswordDialog(response.optJSONObject("data"));
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                // The error text from the handler is shown as is in an error toast.
                RxToast.error(errorResponse);
            }
        });
    }

    /**
     * Builds the pay dialog's arguments from the created order and shows the dialog under the tag
     * "payDetail".
     */
    private void showPasswordDialog(JSONObject order) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        PayPointOrderDetailDialogFragment payPointOrderDetailDialogFragment = new PayPointOrderDetailDialogFragment();
        // optDouble gives NaN and optInt gives 0 for a missing key, so a reply without order_amt
        // or order_id still opens the dialog with those values.
        Bundle args = new Bundle();
        //支付额度
        args.putDouble("goodsPrice", order.optDouble("order_amt"));
        //订单id
        args.putInt("orderId", order.optInt("order_id"));
        //地址id
        args.putInt("addressId", Integer.valueOf(addressId));
        //token
        args.putString("loginToken", loginToken);
        payPointOrderDetailDialogFragment.setArguments(args);
        payPointOrderDetailDialogFragment.show(fragmentManager, "payDetail");
    }


    // 获取选择的地址
    @Subscriber(tag = "CHOOSE_ADDRESS_RESULT_CODE")
    public void setAddressName(GetMyAddressListBean.DataBean dataBean) {
        // Called by the event bus with the picked address. The field is updated first; after that,
        // the local int of the same name shadows it for the rest of the method.
        addressId = dataBean.getAddress_id() + "";
        int addressId = dataBean.getAddress_id();
        String consignee = dataBean.getConsignee();
        String phone = dataBean.getPhone();
        String provinceName = dataBean.getProvince_name();
        String cityName = dataBean.getCity_name();
        String areaName = dataBean.getArea_name();
        String detailedAddress = dataBean.getDetailed_address();

        if (StringUtils.isNotEmpty(String.valueOf(addressId))) {
            // The prompt's text is emptied while its visibility is left unchanged, and the detail
            // line is made visible.
            mNoAddressTv.setText("");
            mAddressDetailTv.setVisibility(View.VISIBLE);
            mAddressNameAndPhoneTv.setText(consignee + "  " + phone);
            // Parts are joined with double spaces, so "A", "B", "C" and "D" show as "A  B  C  D".
            mAddressDetailTv.setText(provinceName + "  " + cityName + "  " + areaName + "  " + detailedAddress);
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_point_goods_comfirm_order;
    }


}
