/*
 * Connects NewUserRegisterActivity's four annotated fields (the phone and prompt labels, the
 * code-entry view and the resend label) to views under a root, and sets those fields back to null
 * on unbind. Every lookup is required, so a layout without one of these ids fails at bind time.
 */
package com.garratra.auction.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_codeview.VerifyCodeView;
import com.garratra.auction.R;

public class NewUserRegisterActivity_ViewBinding implements Unbinder {
  private NewUserRegisterActivity target;

  public NewUserRegisterActivity_ViewBinding(NewUserRegisterActivity target) {
    // Uses the window's decor view as the search root when none is passed.
    this(target, target.getWindow().getDecorView());
  }

  public NewUserRegisterActivity_ViewBinding(NewUserRegisterActivity target, View source) {
    this.target = target;

    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTextView'", TextView.class);
    // A missing id, or a view that is not a VerifyCodeView, makes this throw with the field named
    // in the message.
    target.mVerifyCodeView = Utils.findRequiredViewAsType(source, R.id.verify_code_view, "field 'mVerifyCodeView'", VerifyCodeView.class);
    target.mVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mVerify'", TextView.class);
    target.mSendAgainTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_again, "field 'mSendAgainTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    NewUserRegisterActivity target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTextView = null;
    target.mVerifyCodeView = null;
    target.mVerify = null;
    target.mSendAgainTextView = null;
  }
}
