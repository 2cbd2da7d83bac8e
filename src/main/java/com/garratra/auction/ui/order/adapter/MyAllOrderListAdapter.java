/*
 * Shows a user's orders in a RecyclerView, one row per MyAllOrderListBean.DataBean, and turns each
 * row's order state into status texts, button labels and click actions. onBindData fills the fixed
 * fields and picks a state handler to style the two buttons. relClick then wires the buttons
 * either to static listeners, to a shared confirm dialog that sends a request through HttpApi, or
 * to opening OrderDetailActivity. Rows awaiting payment run a per-holder CountDownTimer that turns
 * the order to closed on expiry, and countDownMap keeps these timers so cancelAllTimers can stop
 * them.
 */
package com.garratra.auction.ui.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.library.utils.StringUtils;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.hjq.toast.ToastUtils;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseRecyclerAdapter;
import com.garratra.auction.base.TimiConstant;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.tool.view.dialog.RxDialogSureCancel;
import com.garratra.auction.ui.order.activity.OrderDetailActivity;
import com.garratra.auction.ui.order.bean.MyAllOrderListBean;
import com.garratra.auction.utils.BigDecimalUtils;
import com.garratra.auction.utils.TimeManager;
import com.garratra.auction.utils.TimeTools;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAllOrderListAdapter extends BaseRecyclerAdapter<MyAllOrderListBean.DataBean> {


    private Context mContext;
    /**
     * One dialog is reused for the pay, delete and confirm-receipt prompts. Each prompt replaces
     * its text and its confirm listener, so only the latest prompt's action runs on confirm.
     */
    private RxDialogSureCancel rxDialogSureCancel;
    /**
     * These listeners are static, so every instance of this adapter shares them, and a setter
     * called on one instance replaces the listener for all.
     */
    private static OnPayListener mPayListener;
    private static OnCheckLogisticsListener mCheckLogisticsListener;
    private static OnReceivingGoodListener mReceivingGoodListener;
    private static OnDeleteOrderListener mDeleteOrderListener;
    /**
     * Scratch value for getForPayment, overwritten on each call: time left before the payment
     * deadline of the row being bound, treated as seconds.
     */
    private long time;
    /**
     * Running payment timers keyed by the hash code of each holder's status TextView, so rebinding
     * a holder stores its new timer under the same key and replaces the old entry.
     */
    private SparseArray<CountDownTimer> countDownMap;
    /**
     * Sent with the confirm-receipt and delete requests; it stays null until setLoginToken is
     * called.
     */
    private String loginToken;

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    /**
     * Builds the shared dialog once. Its cancel button only dismisses it; each prompt sets the
     * confirm action.
     */
    public MyAllOrderListAdapter(Context context) {
        super(context);
        this.mContext = context;
        countDownMap = new SparseArray<>();
        rxDialogSureCancel = new RxDialogSureCancel(mContext);
        rxDialogSureCancel.setCancel("取消");
        rxDialogSureCancel.setSure("确定");
        rxDialogSureCancel.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
            }
        });

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View item = mInflater.inflate(R.layout.item_my_order_list, parent,false);
        return new OrderViewHolder(item);
    }

    @Override
    protected void onBindData(RecyclerView.ViewHolder holder, int position, MyAllOrderListBean.DataBean itemData) {
        OrderViewHolder orderViewHolder = (OrderViewHolder) holder;
        orderViewHolder.mShopNameTv.setText(itemData.getShop_name());
        Glide.with(mContext).load(itemData.getGood_img()).into(orderViewHolder.mGoodsImg);
        orderViewHolder.mGoodsNameTv.setText(itemData.getGood_name());
        orderViewHolder.mGoodsNumTv.setText("规格：" + itemData.getGood_spec());
        orderViewHolder.mBondPriceTv.setText("保证金已抵扣¥" + itemData.getFrozen_amt());
        orderViewHolder.mGoodsPriceTv.setText("¥" + itemData.getFinal_price());
        // The shown total is the final price minus the deposit already deducted, computed on
        // string forms with scale 2; e.g. a final price of 100 and a frozen amount of 20 give 80
        // at that scale.
        String order_price_without_bond = BigDecimalUtils.sub("" + itemData.getFinal_price(),
                "" + itemData.getFrozen_amt(), 2);
        orderViewHolder.mOrderPriceTv.setText("共 1 件商品 合计：¥" + order_price_without_bond);

        // A recycled holder may still carry the timer of the order it showed before. Cancelling it
        // stops that old timer from overwriting this row's texts or closing this row.
        if (orderViewHolder.countDownTimer != null) {
            orderViewHolder.countDownTimer.cancel();
        }
        // Only these five states are handled. Any other value matches no branch and leaves the
        // status texts and buttons as the holder last had them.
        if (itemData.getOrder_state() == TimiConstant.FOR_PAYMENT) {
            getForPayment(orderViewHolder, itemData, position);
        } else if (itemData.getOrder_state() == TimiConstant.ORDER_SUCCESS) {
            getSuccess(orderViewHolder);
        } else if (itemData.getOrder_state() == TimiConstant.ORDER_CLOSE) {
            getClose(orderViewHolder);
        } else if (itemData.getOrder_state() == TimiConstant.SHIPPED) {
            getShipped(orderViewHolder);
        } else if (itemData.getOrder_state() == TimiConstant.FOR_SEND) {
            getSend(orderViewHolder);
        }
        // Runs after the state handlers because getForPayment may switch an expired order to
        // closed. The click handlers must see that updated state.
        relClick(orderViewHolder, itemData.getOrder_state(), itemData, position);


    }

    /**
     * Sets the three click targets of a row. The listeners capture status as it was passed in at
     * bind time, so a later change to the bean's state has no effect until relClick runs again, as
     * it does in onFinish and after notifyDataSetChanged. The left button deletes a completed
     * order and opens logistics for a shipped one. The right button pays, opens logistics,
     * deletes, confirms receipt or shows a toast, for awaiting payment, completed, closed, shipped
     * and awaiting shipment in that order.
     */
    private void relClick(final OrderViewHolder orderViewHolder,
                          final int status, final MyAllOrderListBean.DataBean data,
                          final int position) {
        orderViewHolder.mLeftRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == TimiConstant.ORDER_SUCCESS) {
                    deleteOrder(data, position);
                } else if (status == TimiConstant.SHIPPED) {
                    checkLogistics(data);
                }
            }
        });
        orderViewHolder.mRightRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == TimiConstant.FOR_PAYMENT) {
                    payOrder(data);
                } else if (status == TimiConstant.ORDER_SUCCESS) {
                    checkLogistics(data);
                } else if (status == TimiConstant.ORDER_CLOSE) {
                    deleteOrder(data, position);
                } else if (status == TimiConstant.SHIPPED) {
                    confirmReceipt(orderViewHolder, data);
                } else if (status == TimiConstant.FOR_SEND) {
                    // For an order awaiting shipment, this only shows a toast; no request is sent.
                    ToastUtils.show("已提醒卖家发货");
                }
            }
        });
        orderViewHolder.mCheckOrderDetailLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent = new Intent(mContext, OrderDetailActivity.class);
                // The order id goes to the detail screen as a string extra named orderId.
                intent.putExtra("orderId", data.getOrder_id()+"");
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Asks for confirmation, then sends the confirm-receipt request for this order with the stored
     * login token.
     */
    private void confirmReceipt(final OrderViewHolder orderViewHolder, final MyAllOrderListBean.DataBean
            data) {
        rxDialogSureCancel.show();
        rxDialogSureCancel.setContent("是否确认收货?");
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                HttpApi.confirmReceivingGood(loginToken, data.getOrder_id(), new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            // A code of 0 means success. The bean is switched to the completed
                            // state and the whole list is rebound, so this row gets the
                            // completed-state buttons and new click handlers.
                            if (response.getInt("code") == 0) {
                                RxToast.success("收货成功");
                                data.setOrder_state(TimiConstant.ORDER_SUCCESS);
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {

                    }
                });


            }
        });
    }


    /**
     * Payment is not handled here. After confirmation the bean goes to the static pay listener,
     * and nothing happens if none is set.
     */
    private void payOrder(final MyAllOrderListBean.DataBean data) {
        rxDialogSureCancel.show();
        rxDialogSureCancel.setContent("是否确认付款?");
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                if (mPayListener != null) {
                    mPayListener.onPay(data);
                }
            }
        });
    }

    /**
     * Hands the bean to the static logistics listener, if one is set; no dialog is shown first.
     */
    private void checkLogistics(MyAllOrderListBean.DataBean data) {
        if (mCheckLogisticsListener != null) {
            mCheckLogisticsListener.onCheckLogistics(data);
        }
    }

    private void deleteOrder(final MyAllOrderListBean.DataBean data, final int position) {
        rxDialogSureCancel.show();
        rxDialogSureCancel.setContent("是否确认删除?");
        rxDialogSureCancel.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rxDialogSureCancel.dismiss();
                HttpApi.deleteOrder(getLoginToken(), data.getOrder_id(), new JsonResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        super.onSuccess(statusCode, response);
                        try {
                            String message = response.getString("message");
                            // Success is judged by the message field matching the fixed text, not
                            // by a code as in confirmReceipt. On a match, the item at the position
                            // captured when the row was bound is removed from the adapter.
                            if (StringUtils.equals(message, "成功")) {
                                RxToast.success("删除成功");
                                remove(position);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {

                    }
                });
            }
        });
    }

    /**
     * Styles a row awaiting payment and counts down to its deadline. The time left is the auction
     * end time minus the server time from TimeManager, treated as seconds: e.g. 90 left gives a
     * 90000 ms timer that ticks every 1000 ms, and each tick redraws the pay button and the
     * remaining time. A deadline already reached skips the timer and shows the row as closed at
     * once.
     */
    private void getForPayment(final OrderViewHolder orderViewHolder,
                               final MyAllOrderListBean.DataBean data, final int position) {
        time = data.getAuction_end_time_long() - TimeManager.getInstance().getServiceTime();
        if (time > 0) {
            orderViewHolder.countDownTimer = new CountDownTimer(1000 * time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The buttons are styled inside onTick because no other code styles them for
                    // this state. CountDownTimer delivers its first tick right after start, so the
                    // row is styled almost at once.
                    orderViewHolder.mLeftRel.setVisibility(View.INVISIBLE);
                    orderViewHolder.mRightRel.setVisibility(View.VISIBLE);
                    orderViewHolder.mRightTv.setText("付款");
                    orderViewHolder.mRightRel.setStrokeColor(mContext.getResources().getColor(R.color.FD241F));
                    orderViewHolder.mRightTv.setTextColor(mContext.getResources().getColor(R.color.FD241F));
                    orderViewHolder.mStatusTv.setText(TimiConstant.OrderStatus.FOR_PAYMENT.getMessage());
                    orderViewHolder.mOrdeStatusTv.setText(TimeTools.getCountTimeByLong(millisUntilFinished)
                            + TimiConstant.OrderStatus.FOR_PAYMENT.getDescription());
                }

                @Override
                public void onFinish() {
                    // On expiry the item is marked closed and the handlers are rebound, since the
                    // ones from relClick still hold the old state.
                    data.setOrder_state(TimiConstant.ORDER_CLOSE);
                    //重新绑定点击事件
                    relClick(orderViewHolder, data.getOrder_state(), data, position);
                    //将状态置为关闭状态
                    getClose(orderViewHolder);
                }
            };
            orderViewHolder.countDownTimer.start();
            // Stored so that cancelAllTimers can stop it; onBindData can reach only the timer
            // still held by the holder.
            countDownMap.put(orderViewHolder.mStatusTv.hashCode(), orderViewHolder.countDownTimer);
        } else {
            // Changing the bean as well as the view means a later rebind goes straight to getClose
            // without checking the time again.
            data.setOrder_state(TimiConstant.ORDER_CLOSE);
            getClose(orderViewHolder);
        }
    }



    /**
     * Awaiting shipment: the left button is hidden and the grey right button triggers the reminder
     * toast in relClick.
     */
    private void getSend(OrderViewHolder orderTimiViewHolder) {
        orderTimiViewHolder.mStatusTv.setText(TimiConstant.OrderStatus.FOR_SEND.getMessage());
        orderTimiViewHolder.mOrdeStatusTv.setText(TimiConstant.OrderStatus.FOR_SEND.getDescription());
        orderTimiViewHolder.mLeftRel.setVisibility(View.INVISIBLE);
        orderTimiViewHolder.mRightRel.setVisibility(View.VISIBLE);
        orderTimiViewHolder.mRightRel.setStrokeColor(mContext.getResources().getColor(R.color.color_999999));
        orderTimiViewHolder.mRightTv.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        orderTimiViewHolder.mRightTv.setText("提醒发货");
    }

    /**
     * Completed order: both buttons are shown, the right one grey for logistics and the left one
     * for deletion, matching the actions relClick gives this state.
     */
    private void getSuccess(OrderViewHolder orderTimiViewHolder) {
        orderTimiViewHolder.mStatusTv.setText(TimiConstant.OrderStatus.ORDER_SUCCESS.getMessage());
        orderTimiViewHolder.mOrdeStatusTv.setText(TimiConstant.OrderStatus
                .ORDER_SUCCESS.getDescription());
        orderTimiViewHolder.mLeftRel.setVisibility(View.VISIBLE);
        orderTimiViewHolder.mRightRel.setVisibility(View.VISIBLE);
        orderTimiViewHolder.mRightRel.setStrokeColor(mContext.getResources().getColor(R.color
                .color_999999));
        orderTimiViewHolder.mRightTv.setTextColor(mContext.getResources().getColor(R.color
                .color_999999));
        orderTimiViewHolder.mRightTv.setText("查看物流");
        orderTimiViewHolder.mLeftTv.setText("删除订单");
    }

    /**
     * Closed order: only the red right button shows, and it deletes the order. This handler also
     * runs when a payment deadline passes.
     */
    private void getClose(OrderViewHolder orderTimiViewHolder) {
        orderTimiViewHolder.mStatusTv.setText(TimiConstant.OrderStatus.ORDER_CLOSE.getMessage());
        orderTimiViewHolder.mOrdeStatusTv.setText(TimiConstant.OrderStatus
                .ORDER_CLOSE.getDescription());
        orderTimiViewHolder.mLeftRel.setVisibility(View.INVISIBLE);
        orderTimiViewHolder.mRightRel.setVisibility(View.VISIBLE);
        orderTimiViewHolder.mRightRel.setStrokeColor(mContext.getResources().getColor(R.color.FD241F));
        orderTimiViewHolder.mRightTv.setTextColor(mContext.getResources().getColor(R.color.FD241F));
        orderTimiViewHolder.mRightTv.setText("删除订单");
    }

    /**
     * Shipped order: the red right button confirms receipt and the left button opens logistics.
     */
    private void getShipped(OrderViewHolder orderTimiViewHolder) {
        orderTimiViewHolder.mStatusTv.setText(TimiConstant.OrderStatus.SHIPPED.getMessage());
        orderTimiViewHolder.mOrdeStatusTv.setText(TimiConstant.OrderStatus
                .SHIPPED.getDescription());
        orderTimiViewHolder.mLeftRel.setVisibility(View.VISIBLE);
        orderTimiViewHolder.mRightRel.setVisibility(View.VISIBLE);
        orderTimiViewHolder.mRightRel.setStrokeColor(mContext.getResources().getColor(R.color
                .FD241F));
        orderTimiViewHolder.mRightTv.setTextColor(mContext.getResources().getColor(R.color
                .FD241F));
        orderTimiViewHolder.mRightTv.setText("确认收货");
        orderTimiViewHolder.mLeftTv.setText("查看物流");
    }


    /**
     * Holds one row's views, which ButterKnife.bind fills through the generated binding class,
     * plus the timer of the order currently bound to the row.
     */
    public class OrderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_shop_name)
        TextView mShopNameTv;
        @BindView(R.id.tv_status)
        TextView mStatusTv;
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
        @BindView(R.id.tv_order_status)
        TextView mOrdeStatusTv;
        @BindView(R.id.rel_left)
        RCRelativeLayout mLeftRel;
        @BindView(R.id.rel_right)
        RCRelativeLayout mRightRel;
        @BindView(R.id.tv_left)
        TextView mLeftTv;
        @BindView(R.id.tv_right)
        TextView mRightTv;
        @BindView(R.id.ll_check_order_detail)
        LinearLayout mCheckOrderDetailLine;
        /**
         * Lets onBindData cancel the previous order's countdown when the holder is reused for
         * another row.
         */
        public CountDownTimer countDownTimer;

        public OrderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setPayListener(OnPayListener payListener) {
        mPayListener = payListener;
    }
    public void setCheckLogisticsListener(OnCheckLogisticsListener checkLogisticsListener) {
        mCheckLogisticsListener = checkLogisticsListener;
    }
    public void setReceivingGoodListener(OnReceivingGoodListener receivingGoodListener) {
        mReceivingGoodListener = receivingGoodListener;
    }
    public void setDeleteOrderListener(OnDeleteOrderListener deleteOrderListener) {
        mDeleteOrderListener = deleteOrderListener;
    }
    public interface OnPayListener {
        void onPay(MyAllOrderListBean.DataBean data);
    }
    public interface OnCheckLogisticsListener {
        void onCheckLogistics(MyAllOrderListBean.DataBean data);
    }
    public interface OnReceivingGoodListener {
        void onReceivingGood(MyAllOrderListBean.DataBean data);
    }
    public interface OnDeleteOrderListener {
        void onDeleteOrder(MyAllOrderListBean.DataBean data);
    }

    /**
     * Cancels every timer stored in countDownMap by getForPayment; the entries stay in the map
     * afterwards.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  "+ countDownMap.size());
        // Iterates by index with keyAt, so each stored key is visited once whatever its value.
        int size = countDownMap.size();
        for (int i = 0; i < size; i++){
            CountDownTimer timer = countDownMap.get(countDownMap.keyAt(i));
            if (timer != null){
                timer.cancel();
            }
        }

    }
}
