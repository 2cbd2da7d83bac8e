/*
 * Binds AuctionFragment's four annotated view fields from an inflated root and clears them again
 * on unbind.
 */
package com.garratra.auction.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class AuctionFragment_ViewBinding implements Unbinder {
  private AuctionFragment target;

  public AuctionFragment_ViewBinding(AuctionFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
    target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mSearchIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuctionFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataRel = null;
    target.mSearchIv = null;
  }
}
