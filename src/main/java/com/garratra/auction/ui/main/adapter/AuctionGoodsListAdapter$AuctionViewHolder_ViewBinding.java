/*
 * Binds the ten views of one goods-list row to the fields of its AuctionViewHolder, and later
 * clears them. The constructor looks up each view by its id in the inflated row and casts it to
 * the field's type. unbind releases the holder and nulls the same ten fields, so the holder stops
 * keeping those views.
 */
package com.garratra.auction.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class AuctionGoodsListAdapter$AuctionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AuctionGoodsListAdapter.AuctionViewHolder target;

  public AuctionGoodsListAdapter$AuctionViewHolder_ViewBinding(AuctionGoodsListAdapter.AuctionViewHolder target,
      View source) {
    this.target = target;

    // Butter Knife's required lookup fails with an error naming the quoted field when the id is
    // missing or the view has another type, so every row layout must contain all ten ids.
    target.mAcutioningRel = Utils.findRequiredViewAsType(source, R.id.rel_auctioning, "field 'mAcutioningRel'", RelativeLayout.class);
    target.mGoodsImgIv = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'mGoodsImgIv'", ImageView.class);
    target.mGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mGoodsNameTv'", TextView.class);
    target.mPriceNameTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_price_name_type, "field 'mPriceNameTypeTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
    target.mStartTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTimeTv'", TextView.class);
    target.mEndRel = Utils.findRequiredViewAsType(source, R.id.rel_end, "field 'mEndRel'", RelativeLayout.class);
    target.mBidNumTv = Utils.findRequiredViewAsType(source, R.id.tv_bid_num, "field 'mBidNumTv'", TextView.class);
    target.mEndTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTimeTv'", TextView.class);
    target.mContentRel = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'mContentRel'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    AuctionGoodsListAdapter.AuctionViewHolder target = this.target;
    // Unbind may run only once per binding, because a second call finds the target already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAcutioningRel = null;
    target.mGoodsImgIv = null;
    target.mGoodsNameTv = null;
    target.mPriceNameTypeTv = null;
    target.mPriceTv = null;
    target.mStartTimeTv = null;
    target.mEndRel = null;
    target.mBidNumTv = null;
    target.mEndTimeTv = null;
    target.mContentRel = null;
  }
}
