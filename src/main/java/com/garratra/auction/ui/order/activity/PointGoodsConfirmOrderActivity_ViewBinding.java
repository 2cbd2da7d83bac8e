/*
 * Binds the views of the point-goods order confirmation screen to fields of
 * PointGoodsConfirmOrderActivity and clears them again. The constructor looks up each view by
 * resource id inside a root view and stores it on the activity. unbind drops the activity
 * reference and nulls the same eight fields, so unbind is valid only once after construction.
 */
package com.garratra.auction.ui.order.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class PointGoodsConfirmOrderActivity_ViewBinding implements Unbinder {
  private PointGoodsConfirmOrderActivity target;

  @UiThread
  public PointGoodsConfirmOrderActivity_ViewBinding(PointGoodsConfirmOrderActivity target) {
    // With no root given, lookups run against the window's decor view, so the activity's content
    // must already be set when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointGoodsConfirmOrderActivity_ViewBinding(PointGoodsConfirmOrderActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes the ButterKnife
    // helper throw and name the field from the quoted description.
    target.mOrderPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mOrderPriceTv'", TextView.class);
    target.mOrderAllPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mOrderAllPriceTv'", TextView.class);
    target.mNoAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_add_address, "field 'mNoAddressTv'", TextView.class);
    target.mAddressContentRel = Utils.findRequiredViewAsType(source, R.id.rel_address_content, "field 'mAddressContentRel'", RelativeLayout.class);
    target.mAddressNameAndPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mAddressNameAndPhoneTv'", TextView.class);
    target.mAddressDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_detail_address, "field 'mAddressDetailTv'", TextView.class);
    target.mConfirmOrderRel = Utils.findRequiredViewAsType(source, R.id.rel_confirm_order, "field 'mConfirmOrderRel'", RelativeLayout.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PointGoodsConfirmOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderPriceTv = null;
    target.mOrderAllPriceTv = null;
    target.mNoAddressTv = null;
    target.mAddressContentRel = null;
    target.mAddressNameAndPhoneTv = null;
    target.mAddressDetailTv = null;
    target.mConfirmOrderRel = null;
    target.mGoodsNameTv = null;
  }
}
