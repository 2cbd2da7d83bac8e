/*
 * Wires the ten view fields of a goods search row holder to views found by id inside the row, and
 * clears them again on unbind. The constructor fills each field from the source view. Unbind may
 * run only once, and after it the holder's fields are null.
 */
package com.garratra.auction.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class SearchGoodsListAdapter$HomeViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private SearchGoodsListAdapter.HomeViewHolder target;

  public SearchGoodsListAdapter$HomeViewHolder_ViewBinding(SearchGoodsListAdapter.HomeViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from the row or the view is
    // not of the given class. A layout missing any of these ids therefore fails at binding time.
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
    SearchGoodsListAdapter.HomeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so that a second unbind throws instead of clearing
    // again.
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
