/*
 * Binds the time, status and selection-background views of one time-slot row to its
 * TimeViewHolder, and unbind nulls them again. A second unbind throws, because the first one
 * clears the target.
 */
package com.garratra.auction.ui.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class AuctionTimeRecycleListAdapter$TimeViewHolder_ViewBinding implements Unbinder {
  private AuctionTimeRecycleListAdapter.TimeViewHolder target;

  public AuctionTimeRecycleListAdapter$TimeViewHolder_ViewBinding(
      AuctionTimeRecycleListAdapter.TimeViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the row layout lacks the id or
    // holds another view type.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rel_select = Utils.findRequiredViewAsType(source, R.id.rel_select, "field 'rel_select'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AuctionTimeRecycleListAdapter.TimeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_status = null;
    target.rel_select = null;
  }
}
