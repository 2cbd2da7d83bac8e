/*
 * Fills the avatar, price, name and content-container fields of a top-three row holder from its
 * row view, and clears them on unbind. ButterKnife.bind in the holder's constructor calls this
 * constructor. A layout missing any of the four ids, or holding the wrong view type, fails there
 * with the field name in the message.
 */
package com.garratra.auction.ui.auction.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.garratra.auction.R;

public class AuctioningTopThreeListAdapter$AuctioningTopThreeViewHolder_ViewBinding implements Unbinder {
  /**
   * Remembered so unbind can clear the same holder; null once cleared.
   */
  private AuctioningTopThreeListAdapter.AuctioningTopThreeViewHolder target;

  public AuctioningTopThreeListAdapter$AuctioningTopThreeViewHolder_ViewBinding(
      AuctioningTopThreeListAdapter.AuctioningTopThreeViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", RoundImageView.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPrice'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuctioningTopThreeListAdapter.AuctioningTopThreeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call fails at the check above.
    this.target = null;

    target.mAvatar = null;
    target.mPrice = null;
    target.mName = null;
    target.ll_content = null;
  }
}
