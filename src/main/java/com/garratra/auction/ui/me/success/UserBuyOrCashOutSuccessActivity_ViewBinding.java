/*
 * Binds the success screen's three view fields to their layout ids with ButterKnife and clears
 * them again in unbind. Each lookup throws if its id is missing or the view has a different type.
 */
package com.garratra.auction.ui.me.success;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class UserBuyOrCashOutSuccessActivity_ViewBinding implements Unbinder {
  private UserBuyOrCashOutSuccessActivity target;

  public UserBuyOrCashOutSuccessActivity_ViewBinding(UserBuyOrCashOutSuccessActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserBuyOrCashOutSuccessActivity_ViewBinding(UserBuyOrCashOutSuccessActivity target,
      View source) {
    this.target = target;

    target.mSuccessTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_success_type, "field 'mSuccessTypeTv'", TextView.class);
    target.mSuccessInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_success_info, "field 'mSuccessInfoTv'", TextView.class);
    target.mFinishTv = Utils.findRequiredViewAsType(source, R.id.rel_finish, "field 'mFinishTv'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserBuyOrCashOutSuccessActivity target = this.target;
    // Unbinding works once: target is cleared first, so a second call throws, and the fields are
    // nulled so the activity keeps no view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuccessTypeTv = null;
    target.mSuccessInfoTv = null;
    target.mFinishTv = null;
  }
}
