/*
 * Binds the activity's three password-row fields to their views, and sets them back to null on
 * unbind.
 */
package com.garratra.auction.ui.settting.password;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class UserPasswordManagerActivity_ViewBinding implements Unbinder {
  private UserPasswordManagerActivity target;

  public UserPasswordManagerActivity_ViewBinding(UserPasswordManagerActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup raises an error naming the field if its id is missing or is not a RelativeLayout.
   */
  public UserPasswordManagerActivity_ViewBinding(UserPasswordManagerActivity target, View source) {
    this.target = target;

    target.mModifyLoginPasswordRel = Utils.findRequiredViewAsType(source, R.id.rel_modify_login_password, "field 'mModifyLoginPasswordRel'", RelativeLayout.class);
    target.mModifyPayPasswordRel = Utils.findRequiredViewAsType(source, R.id.rel_modify_pay_password, "field 'mModifyPayPasswordRel'", RelativeLayout.class);
    target.mResetPayPasswordRel = Utils.findRequiredViewAsType(source, R.id.rel_reset_pay_password, "field 'mResetPayPasswordRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserPasswordManagerActivity target = this.target;
    // target was cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModifyLoginPasswordRel = null;
    target.mModifyPayPasswordRel = null;
    target.mResetPayPasswordRel = null;
  }
}
