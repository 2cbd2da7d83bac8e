/*
 * Fills the shop fragment's two view fields from its layout and clears them again. Each lookup
 * requires a view of the given type under the id; unbind works once, and a second call finds
 * target null and throws.
 */
package com.garratra.auction.ui.me.attention.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class UserAttentionShopFragment_ViewBinding implements Unbinder {
  private UserAttentionShopFragment target;

  public UserAttentionShopFragment_ViewBinding(UserAttentionShopFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserAttentionShopFragment target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
