/*
 * Binds the six view fields of ResetPayPasswordActivity to views found by id under a root view,
 * and nulls them on unbind. The one-argument constructor takes the window's decor view as the
 * root. After the first unbind, target is null and a second call throws.
 */
package com.garratra.auction.ui.settting.password.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class ResetPayPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to refuse a repeat call.
   */
  private ResetPayPasswordActivity target;

  public ResetPayPasswordActivity_ViewBinding(ResetPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPayPasswordActivity_ViewBinding(ResetPayPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not the given class. The
    // quoted field name goes into that error message.
    target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mUserPhoneTv'", TextView.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEt'", ClearEditText.class);
    target.mSendCodeRel = Utils.findRequiredViewAsType(source, R.id.rel_send_code, "field 'mSendCodeRel'", RCRelativeLayout.class);
    target.mSendCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mSendCodeTv'", TextView.class);
    target.mUserIdEt = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'mUserIdEt'", ClearEditText.class);
    target.mNextStepRel = Utils.findRequiredViewAsType(source, R.id.rel_next, "field 'mNextStepRel'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the nulling below after the field is cleared.
    ResetPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.mUserPhoneTv = null;
    target.mVerifyCodeEt = null;
    target.mSendCodeRel = null;
    target.mSendCodeTv = null;
    target.mUserIdEt = null;
    target.mNextStepRel = null;
  }
}
