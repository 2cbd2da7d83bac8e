/*
 * Looks up the activity's refresh layout and recycler view by id in a root view and assigns them
 * to its fields, then nulls those fields again on unbind.
 */
package com.garratra.auction.ui.shop.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class CarefullyChooseShopActivity_ViewBinding implements Unbinder {
  private CarefullyChooseShopActivity target;

  public CarefullyChooseShopActivity_ViewBinding(CarefullyChooseShopActivity target) {
    // With only the activity given, lookups run against its window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarefullyChooseShopActivity_ViewBinding(CarefullyChooseShopActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  public void unbind() {
    CarefullyChooseShopActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
