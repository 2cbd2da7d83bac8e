/*
 * Connects the five view fields of UserChangePhoneActivity to their layout views and releases them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * one fills each field from the given source by id and type, and unbind nulls the same fields.
 */
package com.garratra.auction.ui.settting.phone.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class UserChangePhoneActivity_ViewBinding implements Unbinder {
  private UserChangePhoneActivity target;

  public UserChangePhoneActivity_ViewBinding(UserChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserChangePhoneActivity_ViewBinding(UserChangePhoneActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed; the quoted field name is the label the helper uses when a
    // lookup fails.
    target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mUserPhoneTv'", TextView.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEt'", ClearEditText.class);
    target.mSendCodeRel = Utils.findRequiredViewAsType(source, R.id.rel_send_code, "field 'mSendCodeRel'", RCRelativeLayout.class);
    target.mSendCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mSendCodeTv'", TextView.class);
    target.mNextStepRel = Utils.findRequiredViewAsType(source, R.id.rel_next, "field 'mNextStepRel'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserChangePhoneActivity target = this.target;
    // A second unbind finds target already null and throws, so unbinding happens at most once per
    // instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views after unbinding.
    target.mUserPhoneTv = null;
    target.mVerifyCodeEt = null;
    target.mSendCodeRel = null;
    target.mSendCodeTv = null;
    target.mNextStepRel = null;
  }
}
