/*
 * Connects a row holder's six annotated fields to the views inside one inflated item layout. The
 * constructor looks up each id under the given row view. unbind nulls the same fields and breaks
 * the link to the holder.
 */
package com.garratra.auction.ui.me.exchange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class UserExChangeManagerListAdapter$UserExChangeViewHolder_ViewBinding implements Unbinder {
  private UserExChangeManagerListAdapter.UserExChangeViewHolder target;

  public UserExChangeManagerListAdapter$UserExChangeViewHolder_ViewBinding(UserExChangeManagerListAdapter.UserExChangeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name when the row layout lacks the id or the view
    // has another type.
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'mGoodsImgIv'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mGoodsSkuTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_sku, "field 'mGoodsSkuTv'", TextView.class);
    target.mGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'mGoodsPriceTv'", TextView.class);
    target.mGoodsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mGoodsNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserExChangeManagerListAdapter.UserExChangeViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopNameTv = null;
    target.mGoodsImgIv = null;
    target.mGoodsNameTv = null;
    target.mGoodsSkuTv = null;
    target.mGoodsPriceTv = null;
    target.mGoodsNumTv = null;
  }
}
