/*
 * Links the five view fields of UserChangePhoneFinishActivity, among them the new-number and code
 * inputs and the confirm layout, to views found by id, and clears them in unbind. The one-argument
 * constructor passes the window's decor view as the source to the two-argument one.
 */
package com.garratra.auction.ui.settting.phone.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class UserChangePhoneFinishActivity_ViewBinding implements Unbinder {
  private UserChangePhoneFinishActivity target;

  public UserChangePhoneFinishActivity_ViewBinding(UserChangePhoneFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserChangePhoneFinishActivity_ViewBinding(UserChangePhoneFinishActivity target,
      View source) {
    this.target = target;

    // Each field is filled by a required, typed lookup; the quoted field name labels the lookup in
    // any failure report.
    target.mNewPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'mNewPhoneEt'", ClearEditText.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEt'", ClearEditText.class);
    target.mSendCodeRel = Utils.findRequiredViewAsType(source, R.id.rel_send_code, "field 'mSendCodeRel'", RCRelativeLayout.class);
    target.mSendCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mSendCodeTv'", TextView.class);
    target.mSureRel = Utils.findRequiredViewAsType(source, R.id.rel_sure, "field 'mSureRel'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserChangePhoneFinishActivity target = this.target;
    // A repeated unbind finds target already null and throws, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's references to the views once unbinding is done.
    target.mNewPhoneEt = null;
    target.mVerifyCodeEt = null;
    target.mSendCodeRel = null;
    target.mSendCodeTv = null;
    target.mSureRel = null;
  }
}
