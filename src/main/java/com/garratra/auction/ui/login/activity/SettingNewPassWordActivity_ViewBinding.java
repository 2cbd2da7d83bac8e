/*
 * Binds the nine view fields of SettingNewPassWordActivity by looking up each id in a root view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root. Unbinding works once; a second call throws IllegalStateException.
 */
package com.garratra.auction.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class SettingNewPassWordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value marks the bindings as already cleared.
   */
  private SettingNewPassWordActivity target;

  public SettingNewPassWordActivity_ViewBinding(SettingNewPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingNewPassWordActivity_ViewBinding(SettingNewPassWordActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // error message names the field.
    target.mSetNewPwdEt = Utils.findRequiredViewAsType(source, R.id.et_set_new_pwd, "field 'mSetNewPwdEt'", EditText.class);
    target.mCheckPwdIv = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'mCheckPwdIv'", ImageView.class);
    target.mShowPassrodTv = Utils.findRequiredViewAsType(source, R.id.tv_set_password, "field 'mShowPassrodTv'", TextView.class);
    target.mShowTv = Utils.findRequiredViewAsType(source, R.id.tv_set_new_or_change_pwd, "field 'mShowTv'", TextView.class);
    target.mSureTv = Utils.findRequiredViewAsType(source, R.id.tv_sure_or_register, "field 'mSureTv'", TextView.class);
    target.mLogin = Utils.findRequiredViewAsType(source, R.id.rel_login, "field 'mLogin'", RelativeLayout.class);
    target.mUserAgreementLin = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'mUserAgreementLin'", LinearLayout.class);
    target.mUserAgreementTv = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'mUserAgreementTv'", TextView.class);
    target.mUserPrivateTv = Utils.findRequiredViewAsType(source, R.id.tv_user_private, "field 'mUserPrivateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingNewPassWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated unbind hits the check
    // above instead of nulling the fields twice.
    this.target = null;

    target.mSetNewPwdEt = null;
    target.mCheckPwdIv = null;
    target.mShowPassrodTv = null;
    target.mShowTv = null;
    target.mSureTv = null;
    target.mLogin = null;
    target.mUserAgreementLin = null;
    target.mUserAgreementTv = null;
    target.mUserPrivateTv = null;
  }
}
