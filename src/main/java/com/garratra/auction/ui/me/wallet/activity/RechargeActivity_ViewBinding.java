/*
 * Looks up RechargeActivity's five TextViews under a root view, stores them in its fields and
 * clears them on unbind. The one-argument constructor uses the window's decor view as root, and
 * each lookup throws if its id is missing. No click listeners are set here; the activity attaches
 * them itself in initData.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.mCopyCompanyTv = Utils.findRequiredViewAsType(source, R.id.tv_copy_company, "field 'mCopyCompanyTv'", TextView.class);
    target.mCopyBankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_copy_bank_num, "field 'mCopyBankNumTv'", TextView.class);
    target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mCompanyNameTv'", TextView.class);
    target.mBankNumTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_num, "field 'mBankNumTv'", TextView.class);
    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // target is cleared first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCopyCompanyTv = null;
    target.mCopyBankNumTv = null;
    target.mCompanyNameTv = null;
    target.mBankNumTv = null;
    target.mBankNameTv = null;
  }
}
