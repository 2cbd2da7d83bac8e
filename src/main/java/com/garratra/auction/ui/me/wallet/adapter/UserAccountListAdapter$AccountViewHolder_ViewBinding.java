/*
 * Binds the title, time and amount text views of one account-history row to an AccountViewHolder's
 * fields, and clears them in unbind(). The required lookups throw if any of the three ids is
 * missing under the row view or is not a TextView.
 */
package com.garratra.auction.ui.me.wallet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class UserAccountListAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  private UserAccountListAdapter.AccountViewHolder target;

  /**
   * source is the inflated row. The three fields are assigned in the order title, time, price.
   */
  @UiThread
  public UserAccountListAdapter$AccountViewHolder_ViewBinding(UserAccountListAdapter.AccountViewHolder target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAccountListAdapter.AccountViewHolder target = this.target;
    // After the first unbind, target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mPriceTv = null;
  }
}
