/*
 * Assigns SearchShopFragment's three view fields from the given root by id and clears them on
 * unbind. The lookups happen in the constructor, and unbind works once and throws on a repeat
 * call.
 */
package com.garratra.auction.ui.search.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class SearchShopFragment_ViewBinding implements Unbinder {
  private SearchShopFragment target;

  public SearchShopFragment_ViewBinding(SearchShopFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class; the string
    // names the field in that message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataIv = Utils.findRequiredViewAsType(source, R.id.iv_goods_no_data, "field 'mNoDataIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataIv = null;
  }
}
