/*
 * Binds the bank-name text and the clickable row container of one bank list row to a
 * BankViewHolder's fields, and sets them back to null on unbind(). The required lookups throw if
 * either id is missing under the row view or the view has the wrong class.
 */
package com.garratra.auction.ui.me.wallet.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class GetAllBankNameListAdapter$BankViewHolder_ViewBinding implements Unbinder {
  private GetAllBankNameListAdapter.BankViewHolder target;

  /**
   * source is the inflated row view. target is the holder whose package-visible fields are
   * assigned.
   */
  @UiThread
  public GetAllBankNameListAdapter$BankViewHolder_ViewBinding(GetAllBankNameListAdapter.BankViewHolder target,
      View source) {
    this.target = target;

    target.mBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankName'", TextView.class);
    target.mContentRel = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'mContentRel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetAllBankNameListAdapter.BankViewHolder target = this.target;
    // Only one unbind per binding is allowed. A repeat finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankName = null;
    target.mContentRel = null;
  }
}
