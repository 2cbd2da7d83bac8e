/*
 * Connects UserExChangeManagerActivity's annotated view fields to the views in its window and
 * later clears them. The one-argument constructor uses the activity's decor view as the search
 * root. The two-argument constructor finds each id under that root. unbind nulls the same nine
 * fields and may run only once per binding.
 */
package com.garratra.auction.ui.me.exchange;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class UserExChangeManagerActivity_ViewBinding implements Unbinder {
  private UserExChangeManagerActivity target;

  public UserExChangeManagerActivity_ViewBinding(UserExChangeManagerActivity target) {
    // Bindings are only valid after the content view has been set, because the ids are looked up
    // in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserExChangeManagerActivity_ViewBinding(UserExChangeManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name appears in that error message.
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mAllTv'", TextView.class);
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mYoujiTv = Utils.findRequiredViewAsType(source, R.id.tv_youji, "field 'mYoujiTv'", TextView.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mJipaiTv = Utils.findRequiredViewAsType(source, R.id.tv_jipai, "field 'mJipaiTv'", TextView.class);
    target.mView3 = Utils.findRequiredView(source, R.id.view3, "field 'mView3'");
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserExChangeManagerActivity target = this.target;
    // A second unbind call throws an exception here instead of nulling fields of an activity that
    // is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllTv = null;
    target.mView1 = null;
    target.mYoujiTv = null;
    target.mView2 = null;
    target.mJipaiTv = null;
    target.mView3 = null;
    target.smartRefreshLayout = null;
    target.mNoDataRel = null;
    target.mRecyclerView = null;
  }
}
