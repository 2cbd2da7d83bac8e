/*
 * Connects the detail activity's view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup fails if the
 * id is absent or the view has a different type, so the layout must contain all eight ids.
 */
package com.garratra.auction.ui.pointgoods.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;
import com.garratra.auction.widght.TimiScrollView;
import com.youth.banner.Banner;

public class PointExChangeGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and used to detect a second unbind.
   */
  private PointExChangeGoodsDetailActivity target;

  public PointExChangeGoodsDetailActivity_ViewBinding(PointExChangeGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PointExChangeGoodsDetailActivity_ViewBinding(PointExChangeGoodsDetailActivity target,
      View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mBack'", ImageView.class);
    target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'mGoodsTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.ideaScrollView, "field 'mScrollView'", TimiScrollView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    target.headerParent = Utils.findRequiredViewAsType(source, R.id.headerParent, "field 'headerParent'", LinearLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_point_goods_detail, "field 'mBanner'", Banner.class);
    target.mPayRel = Utils.findRequiredViewAsType(source, R.id.rel_pay, "field 'mPayRel'", RelativeLayout.class);
    target.mBottomShopServiceBtn = Utils.findRequiredViewAsType(source, R.id.btn_customer_service, "field 'mBottomShopServiceBtn'", Button.class);
  }

  @Override
  public void unbind() {
    PointExChangeGoodsDetailActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views are released, so this binder no longer holds the
    // activity.
    this.target = null;

    target.mBack = null;
    target.mGoodsTitle = null;
    target.mScrollView = null;
    target.header = null;
    target.headerParent = null;
    target.mBanner = null;
    target.mPayRel = null;
    target.mBottomShopServiceBtn = null;
  }
}
