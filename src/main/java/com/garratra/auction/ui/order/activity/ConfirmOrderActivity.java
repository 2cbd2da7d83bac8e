/*
 * Shows one order for confirmation, loads the member's default delivery address, and opens the
 * payment dialog with the amount due, order id and address id. initData starts two independent
 * requests. getDefaultAddress fills the address block and addressId, and getDataByOrderId fills
 * the goods block and finalPrice. The address can later be replaced from
 * UserAddressManageActivity, whose choice arrives through the event bus at setAddressName.
 * widgetClick opens the dialog only once addressId and finalPrice are both set, and the dialog is
 * built from those fields at that moment.
 */
package com.garratra.auction.ui.order.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.library.utils.StringUtils;
import com.google.gson.Gson;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.ui.order.bean.GetDefaultAddressBean;
import com.garratra.auction.ui.order.bean.MyAllOrderListBean;
import com.garratra.auction.ui.order.fragment.PayOrderDetailDialogFragment;
import com.garratra.auction.ui.settting.address.UserAddressManageActivity;
import com.garratra.auction.ui.settting.address.bean.GetMyAddressListBean;
import com.garratra.auction.utils.BigDecimalUtils;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * 确认订单页面，传递过来的参数为 orderId
 */
public class ConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.rel_confirm)
    RelativeLayout mConfirmRelative;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;
    @BindView(R.id.iv_goods_img)
    ImageView mGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_goods_num)
    TextView mGoodsNumTv;
    @BindView(R.id.tv_goods_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_bond_price)
    TextView mBondPriceTv;
    @BindView(R.id.tv_order_price)
    TextView mOrderPriceTv;
    @BindView(R.id.tv_all_price)
    TextView mOrderAllPriceTv;
    @BindView(R.id.tv_add_address)
    TextView mNoAddressTv;
    @BindView(R.id.rel_address_content)
    RelativeLayout mAddressContentRel;
    @BindView(R.id.tv_name_phone)
    TextView mAddressNameAndPhoneTv;
    @BindView(R.id.tv_detail_address)
    TextView mAddressDetailTv;
    @BindView(R.id.rel_confirm_order)
    RelativeLayout mConfirmOrderRel;
    /**
     * Order id as received in the intent extra, kept as a string and parsed to int where a number
     * is needed.
     */
    private String orderId;
    private String userMoney;
    /**
     * Amount due as a two-decimal string built from the order response; null until that response
     * arrives.
     */
    private String finalPrice;
    /**
     * The single order row from the last successful response.
     */
    private MyAllOrderListBean.DataBean orderBean;
    /**
     * Starts empty so the confirm click warns until an address is known; set by the
     * default-address response or by an address chosen on the address screen.
     */
    private String addressId = "";


    @Override
    protected void initView(Bundle savedInstanceState) {
        titleBuilder.setTitleText("确认订单");
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initData() {
        super.initData();
        setTextEndImg();
        // The two requests run independently and may finish in either order; each touches only its
        // own views and field.
        getDefaultAddress();
        getDataByOrderId(Integer.valueOf(orderId));
        mAddressContentRel.setOnClickListener(this);
        mConfirmOrderRel.setOnClickListener(this);
    }


    private void getDefaultAddress() {
        HttpApi.queryDefaultAddress(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                GetDefaultAddressBean bean = gson.fromJson(response.toString(), GetDefaultAddressBean.class);
                if (StringUtils.isNotNull(bean)) {
                    List<GetDefaultAddressBean.DataBean> dataBeans = bean.getData();
                    if (StringUtils.isNotNull(dataBeans) && dataBeans.size() > 0) {
                        // Only the first address in the list is used; its id is kept as a string
                        // so the confirm check can test it with isEmpty.
                        addressId = dataBeans.get(0).getAddress_id() + "";
                        mAddressDetailTv.setVisibility(View.VISIBLE);
                        mNoAddressTv.setVisibility(View.GONE);
                        mAddressNameAndPhoneTv.setText(dataBeans.get(0).getConsignee() + " " + dataBeans.get(0).getPhone());
                        // Province, city, area and street are joined with no separator, unlike the
                        // picker path, which uses two spaces.
                        mAddressDetailTv.setText(
                                dataBeans.get(0).getProvince_name() +
                                        dataBeans.get(0).getCity_name() +
                                        dataBeans.get(0).getArea_name() +
                                        dataBeans.get(0).getDetailed_address());
                    } else {
                        // With no address the prompt view is shown instead, and addressId keeps
                        // whatever value it already had.
                        mAddressDetailTv.setVisibility(View.GONE);
                        mNoAddressTv.setVisibility(View.VISIBLE);
                    }
                }
            }

            // A failed call leaves the address block and addressId unchanged, so confirming keeps
            // warning unless an address is picked.
            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    private void getDataByOrderId(int id) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("orderId", id);
        // Page 1 with a count of 1 limits the response to the one order matching orderId, which is
        // read with get(0); a removed order comes back as an empty list and fills nothing.
        map.put("pageNumber", 1);
        map.put("dataCount", 1);
        HttpApi.queryOrder(loginToken, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                super.onSuccess(statusCode, object);
                hideDialogLoading();
                Gson gson = new Gson();
                MyAllOrderListBean bean = gson.fromJson(object.toString(), MyAllOrderListBean.class);
                if (StringUtils.isNotNull(bean) && StringUtils.isNotNull(bean.getData()) && bean.getData().size() > 0) {
                    orderBean = bean.getData().get(0);
                    if (StringUtils.isNotNull(orderBean)) {
                        mShopNameTv.setText(orderBean.getShop_name());
                        // Glide.with this activity ties the image load to the activity's
                        // lifecycle.
                        Glide.with(ConfirmOrderActivity.this).load(orderBean.getGood_img()).into(mGoodsImg);
                        mGoodsNameTv.setText(orderBean.getGood_name());
                        mGoodsNumTv.setText("规格：" + orderBean.getGood_spec());
                        mBondPriceTv.setText("保证金可抵扣" + "¥" + orderBean.getFrozen_amt());
                        mGoodsPriceTv.setText("¥" + orderBean.getFinal_price());
                        // Computed by BigDecimalUtils.sub from both values passed as strings at
                        // scale 2; for example, a final price of 1200 with 200 frozen gives an
                        // amount due of 1000 at two decimals.
                        finalPrice = BigDecimalUtils.sub(orderBean.getFinal_price() + "", orderBean.getFrozen_amt() + "", 2);
                        // The item count is fixed at 1 because the screen covers a single order
                        // row.
                        mOrderPriceTv.setText("共 " + 1 + " 件商品 " + "合计：" + "¥" + finalPrice);
                        mOrderAllPriceTv.setText("  ¥" + finalPrice + "  ");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialogLoading();
            }
        });

    }


    /**
     * 在文本末尾加图片
     */
    private void setTextEndImg() {
        // Three spaces are appended and the icon span covers only the last one, from length minus
        // 1 to length, so the image replaces that space after a two-space gap.
        SpannableString spanString = new SpannableString("和田碧玉宽杆54mm优质碧玉手镯" + "   ");
        int index = spanString.length();
        //返回一个Drawable对象
        Drawable imageDrawable = ContextCompat.getDrawable(this, R.mipmap.order_paipin);
        // The bounds must be set because ImageSpan draws the drawable at its bounds; intrinsic
        // width and height keep the icon at its natural size.
        imageDrawable.setBounds(0, 0, imageDrawable.getIntrinsicWidth(), imageDrawable.getIntrinsicHeight());
        spanString.setSpan(new ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE), index - 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // append adds to whatever text the view already holds rather than replacing it.
        mGoodsNameTv.append(spanString);
    }

    @Override
    public void widgetClick(View v) {
        // A fresh intent is made on each click, and only the address branch uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rel_address_content:
                // The chosen address comes back as a CHOOSE_ADDRESS_RESULT_CODE event handled by
                // setAddressName, not as an activity result.
                intent.putExtra("address_type", "order");
                goTo(UserAddressManageActivity.class, intent);
                break;
            case R.id.rel_confirm_order:
                // The pay dialog opens only once addressId is set, either from the default address
                // or from the picker, and the order's amount due has arrived.
                if (StringUtils.isEmpty(addressId)) {
                    RxToast.warning("请先选择地址");
                } else if (finalPrice != null) {
                    showPasswordDialog();
                }
                break;
            default:
                break;
        }

    }

    /**
     * 显示支付订单详情弹窗
     */
    private void showPasswordDialog() {
        // The amount due goes to the dialog as a double parsed from finalPrice, and both ids go as
        // ints, so orderId and addressId must be numeric strings.
        FragmentManager fm = getSupportFragmentManager();
        PayOrderDetailDialogFragment dialog = new PayOrderDetailDialogFragment();
        Bundle bundle = new Bundle();
        // Opened only once the order response has arrived, because finalPrice stays null until then.
        bundle.putDouble("goodsPrice", Double.valueOf(finalPrice));
        bundle.putInt("orderId",Integer.valueOf(orderId));
        // addressId is non-empty here because widgetClick checks it before calling this method.
        bundle.putInt("addressId",Integer.valueOf( addressId));
        bundle.putString("loginToken", loginToken);
        dialog.setArguments(bundle);
        dialog.show(fm, "payDetail");
    }

    /**
     * Receives the address picked on the address screen, delivered by the event bus under this
     * tag, and overrides the default address.
     */
    @Subscriber(tag = "CHOOSE_ADDRESS_RESULT_CODE")
    public void setAddressName(GetMyAddressListBean.DataBean dataBean) {
        // The field is set first; from the next line on, a local with the same name shadows it for
        // the rest of the method.
        addressId = dataBean.getAddress_id() + "";
        String addressId = dataBean.getAddress_id() + "";
        String consignee = dataBean.getConsignee();
        String phone = dataBean.getPhone();
        String province_name = dataBean.getProvince_name();
        String city_name = dataBean.getCity_name();
        String area_name = dataBean.getArea_name();
        String detailed_address = dataBean.getDetailed_address();
        if (StringUtils.isNotEmpty(addressId)) {
            // This path blanks the prompt text and does not hide it, and it joins the address
            // parts with two spaces.
            mNoAddressTv.setText("");
            mAddressDetailTv.setVisibility(View.VISIBLE);
            mAddressNameAndPhoneTv.setText(consignee + "  " + phone);
            mAddressDetailTv.setText(province_name + "  " + city_name + "  " + area_name + "  " + detailed_address);
        }
    }
}
