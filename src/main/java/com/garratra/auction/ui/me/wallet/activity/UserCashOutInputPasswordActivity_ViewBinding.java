/*
 * Fills the forget-password link, the password field and the confirm button of
 * UserCashOutInputPasswordActivity by resource id, starting from the window's decor view unless a
 * root view is given. Each lookup throws if its view is missing or has another type. unbind sets
 * the three fields to null.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.CEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class UserCashOutInputPasswordActivity_ViewBinding implements Unbinder {
  private UserCashOutInputPasswordActivity target;

  public UserCashOutInputPasswordActivity_ViewBinding(UserCashOutInputPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCashOutInputPasswordActivity_ViewBinding(UserCashOutInputPasswordActivity target,
      View source) {
    this.target = target;

    target.mForgetPasswordTv = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'mForgetPasswordTv'", TextView.class);
    target.mInputPasswordEt = Utils.findRequiredViewAsType(source, R.id.c_edit_text_view_circle, "field 'mInputPasswordEt'", CEditText.class);
    target.mSureRel = Utils.findRequiredViewAsType(source, R.id.rel_sure, "field 'mSureRel'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserCashOutInputPasswordActivity target = this.target;
    // A second unbind throws, because target is already null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mForgetPasswordTv = null;
    target.mInputPasswordEt = null;
    target.mSureRel = null;
  }
}
