/*
 * Binds the five views of TimiLoginActivity by id into its fields and clears them again in unbind.
 */
package com.garratra.auction.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class TimiLoginActivity_ViewBinding implements Unbinder {
  private TimiLoginActivity target;

  public TimiLoginActivity_ViewBinding(TimiLoginActivity target) {
    // Uses the window's decor view as the root, so the views are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public TimiLoginActivity_ViewBinding(TimiLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with the id is absent or not of the given type.
    // The ids must match the @BindView annotations in TimiLoginActivity.
    target.mUserPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_login, "field 'mUserPhoneEditText'", EditText.class);
    target.mNext = Utils.findRequiredViewAsType(source, R.id.rel_next, "field 'mNext'", RCRelativeLayout.class);
    target.mSkipTv = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'mSkipTv'", TextView.class);
    target.mTitleBarRel = Utils.findRequiredViewAsType(source, R.id.rel_finish, "field 'mTitleBarRel'", RelativeLayout.class);
    target.mFinishIv = Utils.findRequiredViewAsType(source, R.id.iv_old_finish, "field 'mFinishIv'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TimiLoginActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserPhoneEditText = null;
    target.mNext = null;
    target.mSkipTv = null;
    target.mTitleBarRel = null;
    target.mFinishIv = null;
  }
}
