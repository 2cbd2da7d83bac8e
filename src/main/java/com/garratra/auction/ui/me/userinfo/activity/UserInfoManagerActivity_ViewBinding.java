/*
 * Binds the profile screen's eight view fields to their layout ids with ButterKnife and clears
 * them again in unbind. Each lookup throws if its id is missing or the view has a different type,
 * so the layout must contain all eight views with the declared types.
 */
package com.garratra.auction.ui.me.userinfo.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.garratra.auction.R;

public class UserInfoManagerActivity_ViewBinding implements Unbinder {
  private UserInfoManagerActivity target;

  public UserInfoManagerActivity_ViewBinding(UserInfoManagerActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoManagerActivity_ViewBinding(UserInfoManagerActivity target, View source) {
    this.target = target;

    // Field names passed with each id appear in the exception message when that view cannot be
    // found.
    target.mChooseHeadImgRel = Utils.findRequiredViewAsType(source, R.id.rel_choose_head, "field 'mChooseHeadImgRel'", RelativeLayout.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", RoundImageView.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUserNameEt'", ClearEditText.class);
    target.mMemberIdTv = Utils.findRequiredViewAsType(source, R.id.tv_member_id, "field 'mMemberIdTv'", TextView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameTv'", TextView.class);
    target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mUserPhoneTv'", TextView.class);
    target.mUserIdTv = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUserIdTv'", TextView.class);
    target.mSaveRel = Utils.findRequiredViewAsType(source, R.id.rel_save, "field 'mSaveRel'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserInfoManagerActivity target = this.target;
    // Unbinding works once: target is cleared before the fields, so a second call throws, and the
    // fields are nulled so the activity keeps no view references afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChooseHeadImgRel = null;
    target.mAvatarIv = null;
    target.mUserNameEt = null;
    target.mMemberIdTv = null;
    target.mUserNameTv = null;
    target.mUserPhoneTv = null;
    target.mUserIdTv = null;
    target.mSaveRel = null;
  }
}
