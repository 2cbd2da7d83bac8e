/*
 * Connects the search activity's six view fields to views found by id in a source view, which is
 * the window's decor view when only the activity is given. unbind releases them. Each lookup fails
 * if the id is missing or the view has a different type.
 */
package com.garratra.auction.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_viewpager.CustomViewPager;
import com.garratra.auction.R;

public class UserSearchManagerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, so a repeated unbind is detected and throws.
   */
  private UserSearchManagerActivity target;

  public UserSearchManagerActivity_ViewBinding(UserSearchManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSearchManagerActivity_ViewBinding(UserSearchManagerActivity target, View source) {
    this.target = target;

    target.mFinishIv = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mFinishIv'", ImageView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", ClearEditText.class);
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mSearchTv'", TextView.class);
    target.mGoodsTv = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'mGoodsTv'", TextView.class);
    target.mShopTv = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'mShopTv'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    UserSearchManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // activity.
    this.target = null;

    target.mFinishIv = null;
    target.mSearchEt = null;
    target.mSearchTv = null;
    target.mGoodsTv = null;
    target.mShopTv = null;
    target.mViewPager = null;
  }
}
