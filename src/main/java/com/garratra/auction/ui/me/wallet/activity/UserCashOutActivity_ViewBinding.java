/*
 * Fills the eight view fields of UserCashOutActivity by resource id and clears them again on
 * unbind. Each lookup goes through findRequiredViewAsType, which throws when the id is absent from
 * the layout or the view has another type. The single-argument constructor uses the activity
 * window's decor view as the root.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class UserCashOutActivity_ViewBinding implements Unbinder {
  private UserCashOutActivity target;

  public UserCashOutActivity_ViewBinding(UserCashOutActivity target) {
    // The decor view covers the whole window, so every id in the activity's content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public UserCashOutActivity_ViewBinding(UserCashOutActivity target, View source) {
    this.target = target;

    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankNameTv'", TextView.class);
    target.mInputMoneyEt = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'mInputMoneyEt'", ClearEditText.class);
    target.mMyAccountMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_my_account_money, "field 'mMyAccountMoneyTv'", TextView.class);
    target.mAllCashOutTv = Utils.findRequiredViewAsType(source, R.id.tv_all_cash_out, "field 'mAllCashOutTv'", TextView.class);
    target.mServiceChargeTv = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'mServiceChargeTv'", TextView.class);
    target.mBottomLine = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mBottomLine'", LinearLayout.class);
    target.mExcessBottomLine = Utils.findRequiredViewAsType(source, R.id.ll_bottom_excess, "field 'mExcessBottomLine'", LinearLayout.class);
    target.mSureRel = Utils.findRequiredViewAsType(source, R.id.rel_sure, "field 'mSureRel'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserCashOutActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankNameTv = null;
    target.mInputMoneyEt = null;
    target.mMyAccountMoneyTv = null;
    target.mAllCashOutTv = null;
    target.mServiceChargeTv = null;
    target.mBottomLine = null;
    target.mExcessBottomLine = null;
    target.mSureRel = null;
  }
}
