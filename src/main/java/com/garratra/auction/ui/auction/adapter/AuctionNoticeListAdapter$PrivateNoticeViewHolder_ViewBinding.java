/*
 * Fills the six view fields of a private-notice row holder from its row view, and clears them
 * again on unbind. ButterKnife.bind in the holder's constructor reaches this constructor, so the
 * fields are set before the adapter binds any data. Each lookup carries the field name, so a row
 * layout missing one of these ids or holding the wrong view type fails as soon as the holder is
 * built.
 */
package com.garratra.auction.ui.auction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class AuctionNoticeListAdapter$PrivateNoticeViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can clear the same holder's fields; it becomes null after the first
   * unbind.
   */
  private AuctionNoticeListAdapter.PrivateNoticeViewHolder target;

  public AuctionNoticeListAdapter$PrivateNoticeViewHolder_ViewBinding(
      AuctionNoticeListAdapter.PrivateNoticeViewHolder target, View source) {
    this.target = target;

    target.mNoticeRel = Utils.findRequiredViewAsType(source, R.id.rel_notice, "field 'mNoticeRel'", RCRelativeLayout.class);
    target.mNoticeTv = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mNoticeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImgIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuctionNoticeListAdapter.PrivateNoticeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call hits the check above instead of
    // clearing twice.
    this.target = null;

    target.mNoticeRel = null;
    target.mNoticeTv = null;
    target.mTimeTv = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
    target.mImgIv = null;
  }
}
