/*
 * Wires the activity's annotated view fields to views found under a root view, and clears those
 * fields again on unbind. Each lookup is by resource id and is checked for the declared type.
 */
package com.garratra.auction.ui.me.attention.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_viewpager.CustomViewPager;
import com.garratra.auction.R;

public class UserAttentionManagerActivity_ViewBinding implements Unbinder {
  private UserAttentionManagerActivity target;

  public UserAttentionManagerActivity_ViewBinding(UserAttentionManagerActivity target) {
    // With no root given, lookups search the activity window's decor view, which covers the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public UserAttentionManagerActivity_ViewBinding(UserAttentionManagerActivity target,
      View source) {
    this.target = target;

    // A required lookup fails with an error naming the field text given here when the id is absent
    // from the layout or the view is not of the requested type.
    target.mFinishIv = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mFinishIv'", ImageView.class);
    target.mShopRel = Utils.findRequiredViewAsType(source, R.id.rel_shop, "field 'mShopRel'", RelativeLayout.class);
    target.mShopTv = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mShopTv'", TextView.class);
    // The underline views are stored as plain View, so no type check is applied.
    target.mShopView = Utils.findRequiredView(source, R.id.view_shop, "field 'mShopView'");
    target.mRoomRel = Utils.findRequiredViewAsType(source, R.id.rel_room, "field 'mRoomRel'", RelativeLayout.class);
    target.mRoomTv = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'mRoomTv'", TextView.class);
    target.mRoomView = Utils.findRequiredView(source, R.id.view_room, "field 'mRoomView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    UserAttentionManagerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, so each binding can be unbound
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the activity is no longer
    // held by this binding.
    this.target = null;

    target.mFinishIv = null;
    target.mShopRel = null;
    target.mShopTv = null;
    target.mShopView = null;
    target.mRoomRel = null;
    target.mRoomTv = null;
    target.mRoomView = null;
    target.mViewPager = null;
  }
}
