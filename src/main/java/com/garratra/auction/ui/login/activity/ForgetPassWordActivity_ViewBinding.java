/*
 * Connects ForgetPassWordActivity's three TextView fields (phone, prompt and resend label) to
 * views under a root, and clears them again on unbind. The code-entry view is not set here; the
 * activity finds that view itself.
 */
package com.garratra.auction.ui.login.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    // When no root is given, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.mPhoneTextView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTextView'", TextView.class);
    target.mVerify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mVerify'", TextView.class);
    target.mSendAgainTextView = Utils.findRequiredViewAsType(source, R.id.tv_send_again, "field 'mSendAgainTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneTextView = null;
    target.mVerify = null;
    target.mSendAgainTextView = null;
  }
}
