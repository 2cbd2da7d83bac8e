/*
 * Binds the five view fields of ModifyPayPasswordActivity to views found by id under a root view,
 * and nulls them again on unbind. The one-argument constructor uses the window's decor view as
 * that root. Unbind works once only, because the first call clears target.
 */
package com.garratra.auction.ui.settting.password.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class ModifyPayPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards means the bindings are cleared and a second unbind throws.
   */
  private ModifyPayPasswordActivity target;

  public ModifyPayPasswordActivity_ViewBinding(ModifyPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPayPasswordActivity_ViewBinding(ModifyPayPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // so a layout that drops one of these ids fails at bind time.
    target.mOldPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mOldPasswordEt'", ClearEditText.class);
    target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mNewPasswordEt'", ClearEditText.class);
    target.mNewPasswordAgainEt = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mNewPasswordAgainEt'", ClearEditText.class);
    target.mForgetOldPasswordTv = Utils.findRequiredViewAsType(source, R.id.tv_forget_old_pwd, "field 'mForgetOldPasswordTv'", TextView.class);
    target.mSureRel = Utils.findRequiredViewAsType(source, R.id.rel_sure, "field 'mSureRel'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before clearing the field, so the rest of the method still reaches the
    // activity.
    ModifyPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOldPasswordEt = null;
    target.mNewPasswordEt = null;
    target.mNewPasswordAgainEt = null;
    target.mForgetOldPasswordTv = null;
    target.mSureRel = null;
  }
}
