/*
 * Finds SettingPayPasswordActivity's two password fields and confirm button under a root view and
 * stores them, nulling them again on unbind. The one-argument constructor uses the decor view as
 * root, and every lookup throws if its id is missing. The button's click listener is set by the
 * activity, not here.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class SettingPayPasswordActivity_ViewBinding implements Unbinder {
  private SettingPayPasswordActivity target;

  public SettingPayPasswordActivity_ViewBinding(SettingPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPayPasswordActivity_ViewBinding(SettingPayPasswordActivity target, View source) {
    this.target = target;

    target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mNewPasswordEt'", ClearEditText.class);
    target.mNewPasswordAgainEt = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mNewPasswordAgainEt'", ClearEditText.class);
    target.mSureRel = Utils.findRequiredViewAsType(source, R.id.rel_sure, "field 'mSureRel'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingPayPasswordActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPasswordEt = null;
    target.mNewPasswordAgainEt = null;
    target.mSureRel = null;
  }
}
