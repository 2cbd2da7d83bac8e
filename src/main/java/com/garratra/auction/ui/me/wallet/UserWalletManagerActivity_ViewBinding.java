/*
 * Wires the activity's @BindView fields to its layout. The constructor finds each view by id under
 * a root view and assigns it to the matching field of the activity. unbind() sets those fields
 * back to null and drops the reference to the activity, so the binding can be cleared only once.
 */
package com.garratra.auction.ui.me.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class UserWalletManagerActivity_ViewBinding implements Unbinder {
  private UserWalletManagerActivity target;

  public UserWalletManagerActivity_ViewBinding(UserWalletManagerActivity target) {
    // With no root given, the window's decor view is used, which makes the whole activity layout
    // searchable.
    this(target, target.getWindow().getDecorView());
  }

  public UserWalletManagerActivity_ViewBinding(UserWalletManagerActivity target, View source) {
    this.target = target;

    // If a view is missing or has a different class, findRequiredViewAsType throws an exception
    // naming the field given in its description string.
    target.mNoticeRel = Utils.findRequiredViewAsType(source, R.id.rel_notice, "field 'mNoticeRel'", RelativeLayout.class);
    target.mNoticeIv = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'mNoticeIv'", ImageView.class);
    target.mRechargeRel = Utils.findRequiredViewAsType(source, R.id.rel_recharge, "field 'mRechargeRel'", RCRelativeLayout.class);
    target.mRewardRel = Utils.findRequiredViewAsType(source, R.id.rel_reward, "field 'mRewardRel'", RCRelativeLayout.class);
    target.mUserMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_my_price, "field 'mUserMoneyTv'", TextView.class);
    target.mOtherMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_other_money, "field 'mOtherMoneyTv'", TextView.class);
    target.mWaitEntryAmtTv = Utils.findRequiredViewAsType(source, R.id.tv_wait_entry_amt, "field 'mWaitEntryAmtTv'", TextView.class);
    target.mRewardTv = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'mRewardTv'", TextView.class);
    target.mCashOutRel = Utils.findRequiredViewAsType(source, R.id.rel_cash_out, "field 'mCashOutRel'", RCRelativeLayout.class);
    target.mBankRel = Utils.findRequiredViewAsType(source, R.id.rel_bank, "field 'mBankRel'", RCRelativeLayout.class);
  }

  @Override
  public void unbind() {
    UserWalletManagerActivity target = this.target;
    // A second unbind() call finds target already null and throws, instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeRel = null;
    target.mNoticeIv = null;
    target.mRechargeRel = null;
    target.mRewardRel = null;
    target.mUserMoneyTv = null;
    target.mOtherMoneyTv = null;
    target.mWaitEntryAmtTv = null;
    target.mRewardTv = null;
    target.mCashOutRel = null;
    target.mBankRel = null;
  }
}
