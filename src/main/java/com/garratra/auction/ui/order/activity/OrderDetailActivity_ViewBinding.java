/*
 * Links every view field that OrderDetailActivity reads to the view with the matching id under a
 * root view, and releases them all again later. The constructor assigns forty fields in one pass.
 * unbind checks that the binding is still live, drops the activity reference and sets each of
 * those same forty fields back to null. The two lists must stay in step: a field added to one
 * needs a matching entry in the other.
 */
package com.garratra.auction.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

/**
 * Holds the binding for one activity instance, which is bound once in the constructor and unbound
 * at most once.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already gone.
   */
  private OrderDetailActivity target;

  /**
   * Defaults the root to the window's decor view, which holds these views only once the activity's
   * content layout is set.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup below throws an IllegalStateException naming the quoted field if its id is missing
   * or holds a view of another type. A layout change that drops or retypes one of these ids
   * therefore fails here, at bind time.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Status header: the pending-or-closed block with its icon, title and countdown text, then the
    // shipped-or-success block with its icon and text.
    target.mOrderDetailRel = Utils.findRequiredViewAsType(source, R.id.rel_order_detail, "field 'mOrderDetailRel'", RelativeLayout.class);
    target.mFinishRel = Utils.findRequiredViewAsType(source, R.id.rel_title_finish, "field 'mFinishRel'", RelativeLayout.class);
    target.mPendingOrCloseRel = Utils.findRequiredViewAsType(source, R.id.rel_pending_payment_or_close, "field 'mPendingOrCloseRel'", RelativeLayout.class);
    target.mPendingOrCloseIv = Utils.findRequiredViewAsType(source, R.id.iv_pending_payment_or_close, "field 'mPendingOrCloseIv'", ImageView.class);
    target.mPendingOrCloseTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down_or_close_title, "field 'mPendingOrCloseTitleTv'", TextView.class);
    target.mCountDownOrCloseTv = Utils.findRequiredViewAsType(source, R.id.tv_count_down_or_close, "field 'mCountDownOrCloseTv'", TextView.class);
    target.mShippedOrSuccessRel = Utils.findRequiredViewAsType(source, R.id.rel_shipped_or_success, "field 'mShippedOrSuccessRel'", RelativeLayout.class);
    target.mShippedOrSuccessIv = Utils.findRequiredViewAsType(source, R.id.iv_shipped_or_success, "field 'mShippedOrSuccessIv'", ImageView.class);
    target.mShippedOrSuccessTv = Utils.findRequiredViewAsType(source, R.id.tv_shipped_or_success, "field 'mShippedOrSuccessTv'", TextView.class);
    // Logistics and address section: the latest logistics text and time, the address rows, the
    // arrow icon, the choose-address prompt, and the name, phone and detail lines.
    target.mLogisticsAndAddressLine = Utils.findRequiredViewAsType(source, R.id.ll_logistics_and_address, "field 'mLogisticsAndAddressLine'", LinearLayout.class);
    target.mLogisticsRel = Utils.findRequiredViewAsType(source, R.id.rel_logistics, "field 'mLogisticsRel'", RelativeLayout.class);
    target.mAddressRel = Utils.findRequiredViewAsType(source, R.id.rel_address, "field 'mAddressRel'", RelativeLayout.class);
    target.mLogisticsTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'mLogisticsTv'", TextView.class);
    target.mLogisticsTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_logistics_time, "field 'mLogisticsTimeTv'", TextView.class);
    target.mAddressContentLine = Utils.findRequiredViewAsType(source, R.id.ll_address_content, "field 'mAddressContentLine'", LinearLayout.class);
    target.mAddressNextIv = Utils.findRequiredViewAsType(source, R.id.iv_address_next, "field 'mAddressNextIv'", ImageView.class);
    target.mChooseAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_choose_address, "field 'mChooseAddressTv'", TextView.class);
    target.mUserAddressNameAndPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_address_name_and_phone, "field 'mUserAddressNameAndPhoneTv'", TextView.class);
    target.mAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mAddressDetailTv'", TextView.class);
    // Goods card: shop name, image, name, quantity, price, bond price and order total.
    target.mGoodsInfoLine = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'mGoodsInfoLine'", LinearLayout.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mGoodsNumTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mBondPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_bond_price, "field 'mBondPriceTv'", TextView.class);
    target.mOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mOrderPriceTv'", TextView.class);
    // Order info block; the three-row and two-row groups and the deal-time row are bound as
    // containers in their own right, in addition to the text views inside them.
    target.mOrderInfoLine = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'mOrderInfoLine'", LinearLayout.class);
    target.mOrderInfoBottomThreeLine = Utils.findRequiredViewAsType(source, R.id.ll_order_info_bottom_three, "field 'mOrderInfoBottomThreeLine'", LinearLayout.class);
    target.mOrderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mOrderIdTv'", TextView.class);
    target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mCreateTimeTv'", TextView.class);
    target.mPayTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mPayTimeTv'", TextView.class);
    target.mSendOutTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_send_out_time, "field 'mSendOutTimeTv'", TextView.class);
    target.mDealTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'mDealTimeTv'", TextView.class);
    target.mOrderInfoBottomTwoLine = Utils.findRequiredViewAsType(source, R.id.ll_order_info_bottom_two, "field 'mOrderInfoBottomTwoLine'", LinearLayout.class);
    target.mDealTimeLine = Utils.findRequiredViewAsType(source, R.id.ll_deal_time, "field 'mDealTimeLine'", LinearLayout.class);
    // Bottom buttons: both containers must be RCRelativeLayout in the layout, or the type check
    // fails; each holds a text view.
    target.mRightRel = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'mRightRel'", RCRelativeLayout.class);
    target.mLeftRel = Utils.findRequiredViewAsType(source, R.id.rel_left, "field 'mLeftRel'", RCRelativeLayout.class);
    target.mLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mLeftTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before the views are cleared, so any later unbind
    // fails the check on the next line.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is set to null so the activity no longer holds references to its layout's views
    // after unbinding.
    target.mOrderDetailRel = null;
    target.mFinishRel = null;
    target.mPendingOrCloseRel = null;
    target.mPendingOrCloseIv = null;
    target.mPendingOrCloseTitleTv = null;
    target.mCountDownOrCloseTv = null;
    target.mShippedOrSuccessRel = null;
    target.mShippedOrSuccessIv = null;
    target.mShippedOrSuccessTv = null;
    target.mLogisticsAndAddressLine = null;
    target.mLogisticsRel = null;
    target.mAddressRel = null;
    target.mLogisticsTv = null;
    target.mLogisticsTimeTv = null;
    target.mAddressContentLine = null;
    target.mAddressNextIv = null;
    target.mChooseAddressTv = null;
    target.mUserAddressNameAndPhoneTv = null;
    target.mAddressDetailTv = null;
    target.mGoodsInfoLine = null;
    target.mShopNameTv = null;
    target.mGoodsImg = null;
    target.mGoodsNameTv = null;
    target.mGoodsNumTv = null;
    target.mGoodsPriceTv = null;
    target.mBondPriceTv = null;
    target.mOrderPriceTv = null;
    target.mOrderInfoLine = null;
    target.mOrderInfoBottomThreeLine = null;
    target.mOrderIdTv = null;
    target.mCreateTimeTv = null;
    target.mPayTimeTv = null;
    target.mSendOutTimeTv = null;
    target.mDealTimeTv = null;
    target.mOrderInfoBottomTwoLine = null;
    target.mDealTimeLine = null;
    target.mRightRel = null;
    target.mLeftRel = null;
    target.mLeftTv = null;
    target.mRightTv = null;
  }
}
