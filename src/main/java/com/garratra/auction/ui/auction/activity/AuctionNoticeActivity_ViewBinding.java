/*
 * Binds the refresh layout and the LuRecyclerView of AuctionNoticeActivity by id, and clears both
 * fields again in unbind.
 */
package com.garratra.auction.ui.auction.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class AuctionNoticeActivity_ViewBinding implements Unbinder {
  private AuctionNoticeActivity target;

  public AuctionNoticeActivity_ViewBinding(AuctionNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuctionNoticeActivity_ViewBinding(AuctionNoticeActivity target, View source) {
    this.target = target;

    // The field is typed as the RefreshLayout interface, so the view at home_refresh must
    // implement it or the cast throws.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  public void unbind() {
    AuctionNoticeActivity target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
