/*
 * Binds the experience TextView of MemberShipInterestsActivity by the id tv_exp and clears it on
 * unbind. The one-argument constructor looks it up under the window's decor view. A missing or
 * wrongly typed view makes the lookup fail, and a second unbind throws IllegalStateException
 * because the target is nulled first.
 */
package com.garratra.auction.ui.me.membership.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

/**
 * @Description:会员权益
 */
public class MemberShipInterestsActivity_ViewBinding implements Unbinder {
  private MemberShipInterestsActivity target;

  public MemberShipInterestsActivity_ViewBinding(MemberShipInterestsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberShipInterestsActivity_ViewBinding(MemberShipInterestsActivity target, View source) {
    this.target = target;

    target.mUserExpTv = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mUserExpTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MemberShipInterestsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserExpTv = null;
  }
}
