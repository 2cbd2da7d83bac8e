/*
 * Fills the two view fields of MemberExpDetailActivity from its layout and clears them again on
 * unbind. The one-argument constructor searches the activity window's decor view.
 * findRequiredViewAsType fails if either id is missing or points to another type. unbind nulls the
 * target first, so a second call throws IllegalStateException.
 */
package com.garratra.auction.ui.me.membership.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class MemberExpDetailActivity_ViewBinding implements Unbinder {
  private MemberExpDetailActivity target;

  public MemberExpDetailActivity_ViewBinding(MemberExpDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberExpDetailActivity_ViewBinding(MemberExpDetailActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberExpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
