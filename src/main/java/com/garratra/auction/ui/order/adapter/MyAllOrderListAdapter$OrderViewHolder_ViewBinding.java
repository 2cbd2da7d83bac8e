/*
 * Binds the widgets of one order row to fields of MyAllOrderListAdapter.OrderViewHolder and clears
 * them again. ButterKnife.bind in the holder's constructor reaches this class. It finds fourteen
 * views by id under the row's item view and writes them into the holder. unbind drops the holder
 * reference and nulls the same fields. The adapter reads these fields when it binds data, so a
 * field left out here stays null there.
 */
package com.garratra.auction.ui.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class MyAllOrderListAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private MyAllOrderListAdapter.OrderViewHolder target;

  @UiThread
  public MyAllOrderListAdapter$OrderViewHolder_ViewBinding(MyAllOrderListAdapter.OrderViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a row layout that lacks one of these ids, or holds it under
    // another view class, throws while the holder is built.
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mStatusTv'", TextView.class);
    target.mGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImg'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mGoodsNumTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mBondPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_bond_price, "field 'mBondPriceTv'", TextView.class);
    target.mOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mOrderPriceTv'", TextView.class);
    target.mOrdeStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mOrdeStatusTv'", TextView.class);
    // Both action buttons are looked up as RCRelativeLayout, which the adapter relies on when it
    // calls setStrokeColor on them.
    target.mLeftRel = Utils.findRequiredViewAsType(source, R.id.rel_left, "field 'mLeftRel'", RCRelativeLayout.class);
    target.mRightRel = Utils.findRequiredViewAsType(source, R.id.rel_right, "field 'mRightRel'", RCRelativeLayout.class);
    target.mLeftTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mLeftTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRightTv'", TextView.class);
    target.mCheckOrderDetailLine = Utils.findRequiredViewAsType(source, R.id.ll_check_order_detail, "field 'mCheckOrderDetailLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyAllOrderListAdapter.OrderViewHolder target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder; only these fields of the holder
    // are changed.
    target.mShopNameTv = null;
    target.mStatusTv = null;
    target.mGoodsImg = null;
    target.mGoodsNameTv = null;
    target.mGoodsNumTv = null;
    target.mGoodsPriceTv = null;
    target.mBondPriceTv = null;
    target.mOrderPriceTv = null;
    target.mOrdeStatusTv = null;
    target.mLeftRel = null;
    target.mRightRel = null;
    target.mLeftTv = null;
    target.mRightTv = null;
    target.mCheckOrderDetailLine = null;
  }
}
