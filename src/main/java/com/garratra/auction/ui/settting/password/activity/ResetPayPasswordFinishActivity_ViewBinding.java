/*
 * Binds the three view fields of ResetPayPasswordFinishActivity by id under a root view, using the
 * decor view when only the activity is given, and nulls them on unbind. Unbind may run once; a
 * second call throws.
 */
package com.garratra.auction.ui.settting.password.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class ResetPayPasswordFinishActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ResetPayPasswordFinishActivity target;

  public ResetPayPasswordFinishActivity_ViewBinding(ResetPayPasswordFinishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPayPasswordFinishActivity_ViewBinding(ResetPayPasswordFinishActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so these three ids
    // must stay in the layout.
    target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mNewPasswordEt'", ClearEditText.class);
    target.mNewPasswordAgainEt = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mNewPasswordAgainEt'", ClearEditText.class);
    target.mSureRel = Utils.findRequiredViewAsType(source, R.id.rel_sure, "field 'mSureRel'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResetPayPasswordFinishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewPasswordEt = null;
    target.mNewPasswordAgainEt = null;
    target.mSureRel = null;
  }
}
