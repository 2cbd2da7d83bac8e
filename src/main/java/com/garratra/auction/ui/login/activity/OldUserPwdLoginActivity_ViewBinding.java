/*
 * Connects OldUserPwdLoginActivity's five annotated fields (phone label, forgot-password label,
 * password field, eye icon and login button) to views under a root, and nulls them on unbind. Each
 * lookup is required, so a layout missing any of these ids fails when binding rather than later on
 * first use.
 */
package com.garratra.auction.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class OldUserPwdLoginActivity_ViewBinding implements Unbinder {
  private OldUserPwdLoginActivity target;

  public OldUserPwdLoginActivity_ViewBinding(OldUserPwdLoginActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public OldUserPwdLoginActivity_ViewBinding(OldUserPwdLoginActivity target, View source) {
    this.target = target;

    target.mUserPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mUserPhoneTextView'", TextView.class);
    target.mForgetPasswordTextView = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mForgetPasswordTextView'", TextView.class);
    // The password field must be an EditText and the eye must be an ImageView. A view of another
    // class fails the type check inside findRequiredViewAsType.
    target.mOldUserPwdEt = Utils.findRequiredViewAsType(source, R.id.et_old_user_pwd, "field 'mOldUserPwdEt'", EditText.class);
    target.mCheckPwdIv = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mCheckPwdIv'", ImageView.class);
    target.mOldUserLogin = Utils.findRequiredViewAsType(source, R.id.rel_login, "field 'mOldUserLogin'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OldUserPwdLoginActivity target = this.target;
    // The first unbind nulls target, so a repeat call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserPhoneTextView = null;
    target.mForgetPasswordTextView = null;
    target.mOldUserPwdEt = null;
    target.mCheckPwdIv = null;
    target.mOldUserLogin = null;
  }
}
