/*
 * Binds the six view fields of an address-list row holder to views inside a given row view, and
 * sets them back to null when unbind is called.
 */
package com.garratra.auction.ui.settting.address.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class ManagerAddressListAdapter$AddressViewHolder_ViewBinding implements Unbinder {
  private ManagerAddressListAdapter.AddressViewHolder target;

  /**
   * Looks up each view by id under source and casts it to the declared type.
   * findRequiredViewAsType raises an error naming the field if an id is absent or has the wrong
   * class, so the row layout must contain all six ids.
   */
  public ManagerAddressListAdapter$AddressViewHolder_ViewBinding(
      ManagerAddressListAdapter.AddressViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    target.mDefaultRel = Utils.findRequiredViewAsType(source, R.id.rel_default, "field 'mDefaultRel'", RCRelativeLayout.class);
    target.mDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_detailed, "field 'mDetailAddress'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mEdit'", TextView.class);
    target.mAddressContent = Utils.findRequiredViewAsType(source, R.id.rel_address_content, "field 'mAddressContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ManagerAddressListAdapter.AddressViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPhone = null;
    target.mDefaultRel = null;
    target.mDetailAddress = null;
    target.mEdit = null;
    target.mAddressContent = null;
  }
}
