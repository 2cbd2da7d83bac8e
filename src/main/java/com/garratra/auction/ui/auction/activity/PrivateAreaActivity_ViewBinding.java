/*
 * Binds PrivateAreaActivity's five view fields (back icon, search box, refresh layout, no-data
 * layout and list) from the layout by id, and sets them back to null on unbind. The activity's
 * initView and initData dereference these fields, so they rely on binding having happened first.
 */
package com.garratra.auction.ui.auction.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class PrivateAreaActivity_ViewBinding implements Unbinder {
  private PrivateAreaActivity target;

  public PrivateAreaActivity_ViewBinding(PrivateAreaActivity target) {
    // The window's decor view is the root the lookups search.
    this(target, target.getWindow().getDecorView());
  }

  public PrivateAreaActivity_ViewBinding(PrivateAreaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mFinishIv = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mFinishIv'", ImageView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", ClearEditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  public void unbind() {
    PrivateAreaActivity target = this.target;
    // unbind may run only once; target is cleared first, so the binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFinishIv = null;
    target.mSearchEt = null;
    target.smartRefreshLayout = null;
    target.mNoDataRel = null;
    target.mRecyclerView = null;
  }
}
