/*
 * Binds HomeFragment's refresh layout, recycler view, message icon, red-point view and search icon
 * to views found by id in the given root, and clears them again on unbind. Each lookup is required
 * and typed, so a missing id or a view of another class fails at construction with an error naming
 * the field.
 */
package com.garratra.auction.ui.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_dragpointview.DragPointView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mMessageIv = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mMessageIv'", ImageView.class);
    target.mRedPointView = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'mRedPointView'", DragPointView.class);
    target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mSearchIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws instead of clearing again, because the first call already dropped the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's old views be released while the fragment itself stays
    // alive.
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mMessageIv = null;
    target.mRedPointView = null;
    target.mSearchIv = null;
  }
}
