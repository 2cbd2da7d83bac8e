/*
 * Wires the six view fields of a shop search row holder to views found by id in the row, and nulls
 * them again on unbind, which may run only once.
 */
package com.garratra.auction.ui.search.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.garratra.auction.R;
import com.garratra.auction.widght.NoScrollGridView;

public class SearchShopListAdapter$SearchShopViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which marks the bindings as cleared.
   */
  private SearchShopListAdapter.SearchShopViewHolder target;

  public SearchShopListAdapter$SearchShopViewHolder_ViewBinding(
      SearchShopListAdapter.SearchShopViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in its message.
    target.mGoToShopRel = Utils.findRequiredViewAsType(source, R.id.rel_go_to_shop, "field 'mGoToShopRel'", RCRelativeLayout.class);
    target.mHeadImgIv = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'mHeadImgIv'", RoundImageView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mShopNameTv'", TextView.class);
    target.mAttentionNumTv = Utils.findRequiredViewAsType(source, R.id.iv_num, "field 'mAttentionNumTv'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", NoScrollGridView.class);
    target.mBottomLine = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchShopListAdapter.SearchShopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call throws instead of repeating the clearing.
    this.target = null;

    target.mGoToShopRel = null;
    target.mHeadImgIv = null;
    target.mShopNameTv = null;
    target.mAttentionNumTv = null;
    target.mGridView = null;
    target.mBottomLine = null;
  }
}
