/*
 * Shows one auction order loaded by the id passed in the launching intent, and offers the action
 * that fits its state. The order is fetched once, its common fields are filled in, and then one
 * state renderer sets which blocks show and what the left and right buttons say. The renderers
 * cover awaiting payment, awaiting shipment, shipped, success and closed. The numeric state is
 * kept in order_type, which the click handler reads to decide what each button does. The payment
 * countdown and the auto-receipt countdown share one CountDownTimer field. Actions that change the
 * order on the server reload the order or close the screen.
 */
package com.garratra.auction.ui.order.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.library.utils.CommUtils;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.tool.view.dialog.RxDialogSureCancel;
import com.garratra.auction.ui.order.bean.GetDefaultAddressBean;
import com.garratra.auction.ui.order.bean.MyAllOrderListBean;
import com.garratra.auction.ui.order.bean.StepItemBean;
import com.garratra.auction.ui.order.fragment.PayOrderDetailDialogFragment;
import com.garratra.auction.ui.settting.address.UserAddressManageActivity;
import com.garratra.auction.ui.settting.address.bean.GetMyAddressListBean;
import com.garratra.auction.utils.BigDecimalUtils;
import com.garratra.auction.utils.StatusBarUI;
import com.garratra.auction.utils.TimeManager;
import com.garratra.auction.utils.TimeTools;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;

/**
 * Screen for a single order; views are bound by ButterKnife from R.layout.activity_order_detail,
 * which initLayout returns.
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.rel_title_finish)
    RelativeLayout mFinishRel;
    @BindView(R.id.tv_left)
    TextView mLeftTv;
    @BindView(R.id.tv_right)
    TextView mRightTv;
    @BindView(R.id.rel_left)
    RCRelativeLayout mLeftRel;
    @BindView(R.id.rel_right)
    RCRelativeLayout mRightRel;
    @BindView(R.id.rel_pending_payment_or_close)
    RelativeLayout mPendingOrCloseRel;
    @BindView(R.id.tv_count_down_or_close)
    TextView mCountDownOrCloseTv;
    @BindView(R.id.ll_address_content)
    LinearLayout mAddressContentLine;//有地址的布局
    @BindView(R.id.rel_shipped_or_success)
    RelativeLayout mShippedOrSuccessRel;
    @BindView(R.id.iv_shipped_or_success)
    ImageView mShippedOrSuccessIv;
    @BindView(R.id.tv_shipped_or_success)
    TextView mShippedOrSuccessTv;
    @BindView(R.id.iv_pending_payment_or_close)
    ImageView mPendingOrCloseIv;
    @BindView(R.id.tv_count_down_or_close_title)
    TextView mPendingOrCloseTitleTv;
    @BindView(R.id.tv_choose_address)
    TextView mChooseAddressTv;//选择地址
    @BindView(R.id.tv_address_detail)
    TextView mAddressDetailTv;//地址的位置
    @BindView(R.id.rel_address)
    RelativeLayout mAddressRel;
    @BindView(R.id.tv_address_name_and_phone)
    TextView mUserAddressNameAndPhoneTv;
    @BindView(R.id.ll_logistics_and_address)
    LinearLayout mLogisticsAndAddressLine;
    @BindView(R.id.rel_logistics)
    RelativeLayout mLogisticsRel;//物流
    @BindView(R.id.tv_logistics)
    TextView mLogisticsTv;//物流
    @BindView(R.id.iv_address_next)
    ImageView mAddressNextIv;
    @BindView(R.id.tv_logistics_time)
    TextView mLogisticsTimeTv;//物流时间
    @BindView(R.id.iv_goods_img)
    ImageView mGoodsImg;
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.ll_goods_info)
    LinearLayout mGoodsInfoLine;//商品详情
    @BindView(R.id.tv_goods_num)
    TextView mGoodsNumTv;
    @BindView(R.id.tv_bond_price)
    TextView mBondPriceTv;//保证金
    @BindView(R.id.tv_goods_price)
    TextView mGoodsPriceTv;//商品 价格
    @BindView(R.id.ll_order_info)
    LinearLayout mOrderInfoLine;
    @BindView(R.id.tv_shop_name)
    TextView mShopNameTv;//店铺名称
    @BindView(R.id.tv_order_price)
    TextView mOrderPriceTv;//订单总价格
    @BindView(R.id.tv_order_id)
    TextView mOrderIdTv;//订单编号
    @BindView(R.id.tv_create_time)
    TextView mCreateTimeTv;//创建时间
    @BindView(R.id.tv_pay_time)
    TextView mPayTimeTv;//支付时间
    @BindView(R.id.tv_send_out_time)
    TextView mSendOutTimeTv;//发货时间
    @BindView(R.id.tv_deal_time)
    TextView mDealTimeTv;//成交时间
    @BindView(R.id.ll_order_info_bottom_two)
    LinearLayout mOrderInfoBottomTwoLine;
    @BindView(R.id.ll_order_info_bottom_three)
    LinearLayout mOrderInfoBottomThreeLine;
    @BindView(R.id.ll_deal_time)
    LinearLayout mDealTimeLine;
    @BindView(R.id.rel_order_detail)
    RelativeLayout mOrderDetailRel;
    /**
     * One confirm dialog shared by pay, confirm receipt and delete; each action replaces its sure
     * listener before the user can tap it.
     */
    private RxDialogSureCancel rxDialogSureCancel;

    /**
     * Address id chosen for payment, kept as a string; payOrder requires it to be non-empty, and
     * showPasswordDialog parses it as an int.
     */
    private String addressId;
    /**
     * Last known order state; widgetClick reads it, so it must be set before the buttons are
     * usable, and the payment timer sets it to ORDER_CLOSE when it runs out.
     */
    private int order_type;
    /**
     * The order from the latest query; showAddress, showLogisticsMessage, loadShippedTime,
     * confirmReceipt and checkLogistics all read it, so they run only after a successful load.
     */
    private MyAllOrderListBean.DataBean orderBean;
    /**
     * Amount still due: final price minus the frozen deposit, as text with two decimals;
     * showPasswordDialog parses it back to a double.
     */
    private String finalprice;
    /**
     * Holds whichever countdown is running, payment or auto-receipt; a new assignment does not
     * cancel the previous timer, so onDestroy cancels only the last one.
     */
    private CountDownTimer countDownTimer;
    private int orderId;
    private SparseArray<CountDownTimer> countDownMap;//创建一个列表 储存countDownTimer
    /**
     * Seconds left to pay, from auction end time minus server time; passed to showPayment.
     */
    private long time = 0;
    /**
     * Auto-receipt window of 15 days in milliseconds: 15 × 24 × 60 × 60 × 1000 = 1,296,000,000.
     */
    private long autoReceiptTime = 15 * 24 * 60 * 60 * 1000L;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The title bar is hidden while a network connection is available and shown when there is
        // none.
        StatusBarUI.setStatusBarTranslucent(this);
        //判断网络

        if (!CommUtils.isNetworkAvailable(this)) {
            setTitleHidden(false);
        } else {
            setTitleHidden(true);
        }
        // Cancels any running countdown before state is set up again, so two timers cannot both
        // write to the countdown text.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownMap = new SparseArray<>();
        Intent intent = getIntent();
        // The "orderId" extra must hold a decimal integer string; a missing or non-numeric value
        // makes Integer.valueOf throw, and the screen does not open.
        orderId = Integer.valueOf(intent.getStringExtra("orderId"));
        getDataByOrderId(orderId);


        // The cancel side of the shared dialog is set once here; the sure side is set by each
        // action.
        rxDialogSureCancel = new RxDialogSureCancel(this);
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setSure("确定");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });
        // Adds the lot icon after the goods name; this runs before the order data arrives.
        setTextEndImg();
    }

    /**
     * Queries page 1 with one record for this order id, then fills the screen. It runs on open,
     * after receipt is confirmed, and when the auto-receipt countdown ends.
     */
    private void getDataByOrderId(int orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("pageNumber", 1);
        params.put("dataCount", 1);
        HttpApi.queryOrder(loginToken, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                hideDialogLoading();
                Gson gson = new Gson();
                MyAllOrderListBean bean = gson.fromJson(response.toString(), MyAllOrderListBean.class);
                // A null body or null or empty data list returns without touching the views; the
                // loading dialog is already hidden by then.
                if (!StringUtils.isNotNull(bean) || !StringUtils.isNotNull(bean.getData()) || bean.getData().size() <= 0) {
                    return;
                }
                // The query asks for page 1 with one record, and only the first entry is read; a
                // removed order comes back as an empty list and leaves the views as they are.
                orderBean = bean.getData().get(0);
                if (!StringUtils.isNotNull(orderBean)) {
                    return;
                }
                order_type = orderBean.getOrder_state();
                showBaseMessage(orderBean);
                order_type = orderBean.getOrder_state();
                // Picks one renderer by state. A state outside these five keeps only the base
                // fields and default button visibility. For payment, time is a difference in
                // seconds: an end time 120 ahead of server time gives a 120-second countdown.
                if (order_type == TimiConstant.FOR_PAYMENT) {
                    time = orderBean.getAuction_end_time_long() - TimeManager.getInstance().getServiceTime();
                    showPayment(time);
                } else if (order_type == TimiConstant.ORDER_SUCCESS) {
                    showSuccess();
                } else if (order_type == TimiConstant.ORDER_CLOSE) {
                    showClose();
                } else if (order_type == TimiConstant.SHIPPED) {
                    showSHIPPED();
                } else if (order_type == TimiConstant.FOR_SEND) {
                    showForSend();
                }
            }

            @Override
            public void onFailure(int statusCode, String res) {
                // On failure only the loading indicator is dismissed; the views keep their layout
                // defaults.
                hideDialogLoading();
            }
        });
    }

    /**
     * Fills the fields common to every state. Time fields are joined with "", so a null value
     * shows as the text "null".
     */
    private void showBaseMessage(MyAllOrderListBean.DataBean orderBean) {
        mShopNameTv.setText(orderBean.getShop_name() );
        Glide.with(this).load(orderBean.getGood_img()).into(mGoodsImg);
        mGoodsNameTv.setText(orderBean.getGood_name());
        mGoodsNumTv.setText("规格：" + orderBean.getGood_spec() );
        mBondPriceTv.setText("保证金可抵扣¥" + orderBean.getFrozen_amt() );
        mGoodsPriceTv.setText("¥" + orderBean.getFinal_price());
        // Amount due = final price − frozen deposit, with scale 2. For example, a final price of
        // 100 and a deposit of 20 give 80, which is shown in the total and later sent to payment.
        finalprice = BigDecimalUtils.sub(orderBean.getFinal_price() + "", orderBean.getFrozen_amt() + "", 2);
        mOrderPriceTv.setText("共 1 件商品 合计：¥" + finalprice);
        mOrderIdTv.setText(orderBean.getOrder_bill_no() + "");
        mCreateTimeTv.setText(orderBean.getOrder_time() + "");
        mPayTimeTv.setText(orderBean.getPay_time() + "");
        mSendOutTimeTv.setText(orderBean.getLogistics_time() + "");
        mDealTimeTv.setText(orderBean.getConfirm_logistics_time() + "");
    }

    /**
     * Awaiting shipment: shows the success-style banner with the awaiting-shipment text and the
     * order's own address. The logistics row and the second bottom info row are hidden, and the
     * grey right button only shows a reminder toast.
     */
    private void showForSend() {
        mPendingOrCloseRel.setVisibility(View.GONE);
        mShippedOrSuccessRel.setVisibility(View.VISIBLE);
        mShippedOrSuccessIv.setImageResource(R.mipmap.order_detail_success);
        mShippedOrSuccessTv.setText(TimiConstant.OrderStatus.FOR_SEND.getMessage());
        showAddress();
        mLogisticsRel.setVisibility(View.GONE);
        mOrderInfoBottomTwoLine.setVisibility(View.GONE);
        mRightRel.setVisibility(View.VISIBLE);
        mRightRel.setStrokeColor(getResources().getColor(R.color.color_999999));
        mRightTv.setTextColor(getResources().getColor(R.color.color_999999));
        mRightTv.setText("提醒发货");
    }

    /**
     * Shipped: shows the pending banner, latest logistics step and order address, and starts the
     * auto-receipt countdown. The logistics row opens tracking. The right button confirms receipt
     * and the left button views logistics.
     */
    private void showSHIPPED() {
        mPendingOrCloseRel.setVisibility(View.VISIBLE);
        mShippedOrSuccessRel.setVisibility(View.GONE);
        Glide.with(this).load(R.mipmap.order_detail_daishohuo).into(mPendingOrCloseIv);
        mPendingOrCloseTitleTv.setText(TimiConstant.OrderStatus.SHIPPED.getMessage());
        showLogisticsMessage();
        mLogisticsRel.setOnClickListener(this);
        mDealTimeLine.setVisibility(View.GONE);
        // Needs orderBean's logistics time, so it must run after the order is loaded.
        loadShippedTime();//倒计时的时间

        showAddress();
        mRightRel.setVisibility(View.VISIBLE);
        mLeftRel.setVisibility(View.VISIBLE);
        mRightTv.setText("确认收货");
        mLeftTv.setText("查看物流");
    }

    /**
     * Completed: shows the success banner, address and latest logistics step. The right button, in
     * grey, views logistics, and the left button deletes the order.
     */
    private void showSuccess() {
        mPendingOrCloseRel.setVisibility(View.GONE);
        mShippedOrSuccessRel.setVisibility(View.VISIBLE);
        mShippedOrSuccessIv.setImageResource(R.mipmap.order_detail_success);
        mShippedOrSuccessTv.setText(TimiConstant.OrderStatus.ORDER_SUCCESS.getMessage());
        showAddress();
        showLogisticsMessage();
        mLogisticsRel.setOnClickListener(this);//物流布局的
        mRightRel.setVisibility(View.VISIBLE);
        mRightRel.setStrokeColor(getResources().getColor(R.color.color_999999));
        mRightTv.setTextColor(getResources().getColor(R.color.color_999999));
        mRightTv.setText("查看物流");
        mLeftRel.setVisibility(View.VISIBLE);
        mLeftTv.setText("删除订单");


    }

    /**
     * Closed: the banner says the order timed out, and the address and logistics block and the
     * third bottom info row are hidden. The single grey right button deletes the order. The
     * payment countdown also calls this when it finishes.
     */
    private void showClose() {
        mPendingOrCloseRel.setVisibility(View.VISIBLE);
        mShippedOrSuccessRel.setVisibility(View.GONE);
        mPendingOrCloseIv.setImageResource(R.mipmap.order_detail_close);
        mPendingOrCloseTitleTv.setText(TimiConstant.OrderStatus.ORDER_CLOSE.getMessage());
        mCountDownOrCloseTv.setText("交易超时，订单已自动关闭。");
        mAddressNextIv.setVisibility(View.INVISIBLE);
        mLogisticsAndAddressLine.setVisibility(View.GONE);
        mOrderInfoBottomThreeLine.setVisibility(View.GONE);
        mRightRel.setVisibility(View.VISIBLE);
        mRightRel.setStrokeColor(getResources().getColor(R.color.color_999999));
        mRightTv.setTextColor(getResources().getColor(R.color.color_999999));
        mRightTv.setText("删除订单");
    }

    /**
     * Awaiting payment: starts the close countdown and loads the user's default address instead of
     * the order's. The address row becomes tappable to pick another address, and the right button
     * pays.
     */
    private void showPayment(long countDownTime) {
        mPendingOrCloseRel.setVisibility(View.VISIBLE);
        mShippedOrSuccessRel.setVisibility(View.GONE);
        mPendingOrCloseIv.setImageResource(R.mipmap.order_detail_daifukuan);
        mPendingOrCloseTitleTv.setText(TimiConstant.OrderStatus.FOR_PAYMENT.getMessage());
        // A countdown of zero or less finishes the activity at once, so the remaining setup
        // applies to a screen that is closing.
        loadPaymentTime(countDownTime);
        getDefaultAddress();
        mAddressNextIv.setVisibility(View.VISIBLE);
        mLogisticsRel.setVisibility(View.GONE);
        mOrderInfoBottomThreeLine.setVisibility(View.GONE);
        mAddressRel.setOnClickListener(this);//地址的布局
        mRightRel.setVisibility(View.VISIBLE);//确定付款按钮
        mRightTv.setText("付款");
    }

    /**
     * endtime is in seconds and is converted to milliseconds: 90 gives a 90,000 ms timer ticking
     * each second, with each tick showing the remaining time before the order closes.
     */
    private void loadPaymentTime(long endtime) {
        if (endtime > 0) {
            countDownTimer = new CountDownTimer(endtime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    mCountDownOrCloseTv.setText(TimeTools.getCountTimeByLong(millisUntilFinished) + "后将关闭此订单");
                }

                @Override
                public void onFinish() {
                    // When time runs out, the state changes locally to closed without a new query,
                    // so the buttons switch to delete.
                    order_type = TimiConstant.ORDER_CLOSE;
                    showClose();
                }
            };
            countDownTimer.start();
        } else {
            finish();
        }
    }

    /**
     * Time left before automatic receipt: the shipping time minus server time, multiplied by 1000,
     * plus the 15-day window. No timer starts when the result is not positive.
     */
    private void loadShippedTime() {
        long endTime = (TimeTools.timeToMillisecond(orderBean.getLogistics_time()) - TimeManager.getInstance().getServiceTime()) * 1000 + autoReceiptTime;
        if (endTime > 0) {
            countDownTimer = new CountDownTimer(endTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // When the formatted remainder reads zero days and zero hours, the text shows
                    // one hour instead, so the last hour never reads as zero.
                    if (StringUtils.equals(TimeTools.formatLongToDayStr(millisUntilFinished), "0天0小时")) {
                        mCountDownOrCloseTv.setText("还剩0天1小时自动确认收货");
                    } else {
                        mCountDownOrCloseTv.setText("还剩" + TimeTools.formatLongToDayStr(millisUntilFinished) + "自动确认收货");
                    }
                }

                @Override
                public void onFinish() {
                    // When the window ends, the order is fetched again so the screen shows
                    // whatever state the server now reports.
                    getDataByOrderId(orderId);
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the title back button and the two bottom buttons are wired here; the address and
        // logistics rows get listeners from the state renderers.
        mFinishRel.setOnClickListener(this);
        mLeftRel.setOnClickListener(this);
        mRightRel.setOnClickListener(this);

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.rel_title_finish:
                finish();
                break;
            // The right button's action depends on order_type and matches the label the current
            // renderer set; awaiting shipment only shows a toast and sends no request.
            case R.id.rel_right://确定付款 确认收货
                if (order_type == TimiConstant.FOR_PAYMENT) {
                    payOrder();
                } else if (order_type == TimiConstant.SHIPPED) {
                    confirmReceipt();
                } else if (order_type == TimiConstant.ORDER_SUCCESS) {//查看物流
                    checkLogistics();
                } else if (order_type == TimiConstant.ORDER_CLOSE) {
                    deleteOrder();
                } else if (order_type == TimiConstant.FOR_SEND) {
                    ToastUtils.show("已提醒卖家发货");
                }
                break;
            // The left button acts only in success, where it deletes, and shipped, where it views
            // logistics; other states leave it without an action.
            case R.id.rel_left:
                if (order_type == TimiConstant.ORDER_SUCCESS) {
                    deleteOrder();
                } else if (order_type == TimiConstant.SHIPPED) {
                    checkLogistics();
                }
                break;
            case R.id.rel_address:
                Intent intent = new Intent();
                // The "order" address type opens the address manager in pick mode; the chosen
                // address comes back through setAddressName.
                intent.putExtra("address_type", "order");
                goTo(UserAddressManageActivity.class, intent);
                break;
            case R.id.rel_logistics:
                checkLogistics();
                break;

        }
    }

    /**
     * Loads the default address for payment. An empty or null list shows the prompt to choose an
     * address and leaves addressId unset. Otherwise the first entry fills the address views and
     * addressId. A failure changes nothing.
     */
    private void getDefaultAddress() {
        HttpApi.queryDefaultAddress(loginToken, memberId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                GetDefaultAddressBean bean = gson.fromJson(response.toString(), GetDefaultAddressBean.class);
                if (!StringUtils.isNotNull(bean)) {
                    return;
                }
                List<GetDefaultAddressBean.DataBean> data = bean.getData();
                if (!StringUtils.isNotNull(data) || data.size() <= 0) {
                    mAddressContentLine.setVisibility(View.GONE);
                    mChooseAddressTv.setVisibility(View.VISIBLE);
                } else {
                    addressId = data.get(0).getAddress_id() + "";
                    mAddressContentLine.setVisibility(View.VISIBLE);
                    mChooseAddressTv.setVisibility(View.GONE);
                    mUserAddressNameAndPhoneTv.setText(data.get(0).getConsignee() + " " + data.get(0).getPhone());
                    mAddressDetailTv.setText(data.get(0).getProvince_name() + data.get(0).getCity_name() + data.get(0).getArea_name() + data.get(0).getDetailed_address());
                }
            }

            @Override
            public void onFailure(int statusCode, String res) {
            }
        });
    }

    /**
     * Receives the address picked in the address manager through the event bus and makes it the
     * payment address, overriding the default one.
     */
    @Subscriber(tag = "CHOOSE_ADDRESS_RESULT_CODE")
    public void setAddressName(GetMyAddressListBean.DataBean bean) {
        addressId = bean.getAddress_id() + "";
        String address_id = bean.getAddress_id() + "";
        String consignee = bean.getConsignee();
        String phone = bean.getPhone();
        String province_name = bean.getProvince_name();
        String city_name = bean.getCity_name();
        String area_name = bean.getArea_name();
        String detailed_address = bean.getDetailed_address();
        if (StringUtils.isNotEmpty(address_id)) {
            mUserAddressNameAndPhoneTv.setText(consignee + "  " + phone);
            mAddressDetailTv.setText(province_name + "  " + city_name + "  " + area_name + "  " + detailed_address);
            mChooseAddressTv.setVisibility(View.GONE);
            mAddressContentLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After the user confirms, sends the receipt request; only a response code of 0 shows the
     * success toast and reloads the order. Failures and other codes are ignored silently.
     */
    private void confirmReceipt() {
        rxDialogSureCancel.show();
        rxDialogSureCancel.setContent("是否确认收货?");
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                HttpApi.confirmReceivingGood(loginToken, orderBean.getOrder_id(), new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            if (response.getInt("code") == 0) {
                                RxToast.success("收货成功");
                                getDataByOrderId(orderId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String res) {

                    }
                });
            }
        });
    }

    /**
     * After the user confirms, payment continues to the password dialog only when an address id is
     * set; otherwise a warning is shown and nothing is sent.
     */
    private void payOrder() {
        rxDialogSureCancel.show();
        rxDialogSureCancel.setContent("是否确认付款?");
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                if (StringUtils.isEmpty(addressId)) {
                    RxToast.warning("请选择地址!");
                    return;
                }
                showPasswordDialog();
            }
        });
    }

    /**
     * After the user confirms, deletes the order and closes the screen only when the response
     * message equals the success text; any other reply keeps the screen open.
     */
    private void deleteOrder() {
        rxDialogSureCancel.show();
        rxDialogSureCancel.setContent("是否确认删除?");
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                HttpApi.deleteOrder(loginToken, orderId, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        if (StringUtils.equals(response.optString("message"), "成功")) finish();
                    }

                    @Override
                    public void onFailure(int statusCode, String res) {
                    }
                });
            }
        });
    }

    /**
     * Opens the payment dialog with the amount due, order id, address id and token. Both
     * finalprice and addressId must parse as numbers here, or the parse throws.
     */
    private void showPasswordDialog() {//输入密码的地方

        FragmentManager fragmentManager = getSupportFragmentManager();
        PayOrderDetailDialogFragment dialogFragment = new PayOrderDetailDialogFragment();

        Bundle argument = new Bundle();
        // Converts finalprice to a double, so an amount of 80.00 is passed as 80.0.
        argument.putDouble("goodsPrice", Double.valueOf(finalprice));
        argument.putInt("orderId", orderId);
        argument.putInt("addressId", Integer.valueOf(addressId));
        argument.putString("loginToken", loginToken);
        dialogFragment.setArguments(argument);
        dialogFragment.show(fragmentManager, "payDetail");
    }

    /**
     * Fills the address views from the order itself, unlike payment, which uses the default or
     * picked address.
     */
    private void showAddress() {
        mUserAddressNameAndPhoneTv.setText(orderBean.getConsignee() + " " + orderBean.getPhone() );
        mAddressDetailTv.setText(orderBean.getProvince_name() + " " + orderBean.getCity_name() + " " + orderBean.getArea_name() + " " + orderBean.getDetailed_address() );

    }

    /**
     * Fetches tracking for the order's logistics number and carrier code, and shows only the first
     * step's text and time. An empty list or a failure leaves the logistics views unchanged.
     */
    private void showLogisticsMessage() {

        HttpApi.queryOrderLogisticsInfo(loginToken, orderBean.getOrder_id(), orderBean.getLogistics_no(), orderBean.getCompany_code(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                StepItemBean stepItemBean = gson.fromJson(response.toString(), StepItemBean.class);
                if (!StringUtils.isNotNull(stepItemBean)) {
                    return;
                }
                List<StepItemBean.DataBean> data = stepItemBean.getData();
                if (StringUtils.isNotNull(data) && data.size() > 0) {
                    mLogisticsTv.setText(data.get(0).getContext());
                    mLogisticsTimeTv.setText(data.get(0).getFtime());
                }

            }

            @Override
            public void onFailure(int statusCode, String res) {

            }
        });


    }

    /**
     * Opens the tracking screen with the whole loaded order passed as the "data" extra.
     */
    private void checkLogistics() {
        Intent intent = new Intent();
        intent.putExtra("data", orderBean);//物流的字段
        goTo(GoodsLogisticsInformationActivity.class, intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_order_detail;
    }

    //在商品名后追加拍品图标
    private void setTextEndImg() {
        // Three spaces serve as placeholders, and the image span replaces only the last one, so
        // two spaces separate the name from the icon.
        SpannableString str = new SpannableString("" + "   ");//用来拼接图片用的
        int end = str.length();
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.order_paipin);
        // The bounds must be set before the drawable goes into the ImageSpan, or the span has no
        // size to draw at; they use the drawable's intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // Spans the range from end − 1 to end, which for this three-character string is index 2 to
        // 3.
        str.setSpan(span, end - 1, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mGoodsNameTv.append(str);
    }

    /**
     * Cancels every timer stored in countDownMap; does nothing if the map was never created.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        // The size is read once before the loop, and entries are only cancelled, not removed, so
        // the indices stay valid.
        for (int i = 0; i < size; i++) {
            int key = countDownMap.keyAt(i);
            CountDownTimer countDownTimer = countDownMap.get(key);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timers must be cancelled on destroy, or their callbacks would keep updating views and
        // reloading the order after the screen is gone.
        cancelAllTimers();
        // 倒计时不在列表中，需单独取消
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
