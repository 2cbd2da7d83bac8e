/*
 * Binds VIPRoomActivity's refresh layout and goods recycler view by id and clears them on unbind;
 * the one-argument constructor looks them up under the window's decor view.
 */
package com.garratra.auction.ui.auction.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class VIPRoomActivity_ViewBinding implements Unbinder {
  private VIPRoomActivity target;

  public VIPRoomActivity_ViewBinding(VIPRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPRoomActivity_ViewBinding(VIPRoomActivity target, View source) {
    this.target = target;

    // Throws, naming the quoted field, when the id is missing or the view has another type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  public void unbind() {
    VIPRoomActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
