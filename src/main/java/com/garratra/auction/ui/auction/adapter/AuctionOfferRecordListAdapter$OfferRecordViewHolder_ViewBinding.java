/*
 * Fills the five view fields of a bid-record row holder from its row view, and clears them on
 * unbind. ButterKnife.bind in the holder's constructor calls this constructor, so the badge, name,
 * price and time views are ready before any row is bound. A missing id or wrong view type in the
 * layout fails at that point, with the field name in the message.
 */
package com.garratra.auction.ui.auction.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class AuctionOfferRecordListAdapter$OfferRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Remembered for unbind; set back to null once the bindings are cleared.
   */
  private AuctionOfferRecordListAdapter.OfferRecordViewHolder target;

  public AuctionOfferRecordListAdapter$OfferRecordViewHolder_ViewBinding(
      AuctionOfferRecordListAdapter.OfferRecordViewHolder target, View source) {
    this.target = target;

    target.mTopOrOutRel = Utils.findRequiredViewAsType(source, R.id.rel_top_or_out, "field 'mTopOrOutRel'", RCRelativeLayout.class);
    target.mTopOrOutTv = Utils.findRequiredViewAsType(source, R.id.tv_top_or_out, "field 'mTopOrOutTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AuctionOfferRecordListAdapter.OfferRecordViewHolder target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopOrOutRel = null;
    target.mTopOrOutTv = null;
    target.mTimeTv = null;
    target.mNameTv = null;
    target.mPriceTv = null;
  }
}
