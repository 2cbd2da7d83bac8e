/*
 * Finds each form view by its id under a root view and assigns it to the matching field of the
 * address activity. It also releases those fields again through unbind. The one-argument
 * constructor uses the activity's decor view as that root. unbind may succeed only once per
 * binding.
 */
package com.garratra.auction.ui.settting.address.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.garratra.auction.R;

public class AddOrEditAddressActivity_ViewBinding implements Unbinder {
  private AddOrEditAddressActivity target;

  public AddOrEditAddressActivity_ViewBinding(AddOrEditAddressActivity target) {
    // The decor view is the window's top view, so every id in the activity's layout can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public AddOrEditAddressActivity_ViewBinding(AddOrEditAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if no view has this id or if the view is of
    // another type, and the quoted field name appears in that error.
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mNameEt'", ClearEditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", ClearEditText.class);
    target.mChooseAddressRel = Utils.findRequiredViewAsType(source, R.id.ll_choose_address, "field 'mChooseAddressRel'", RelativeLayout.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
    target.mDetailEt = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mDetailEt'", ClearEditText.class);
    target.mSettingDefaultCK = Utils.findRequiredViewAsType(source, R.id.ck_setting_default_add_address, "field 'mSettingDefaultCK'", CheckBox.class);
    target.mSaveAddressRel = Utils.findRequiredViewAsType(source, R.id.rel_save, "field 'mSaveAddressRel'", RelativeLayout.class);
    target.mDeleteAddressRel = Utils.findRequiredViewAsType(source, R.id.rel_delete, "field 'mDeleteAddressRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddOrEditAddressActivity target = this.target;
    // A second call finds target already null and throws, so bindings cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then clears each view field of the activity
    // through the local copy.
    this.target = null;

    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mChooseAddressRel = null;
    target.mAddressTv = null;
    target.mDetailEt = null;
    target.mSettingDefaultCK = null;
    target.mSaveAddressRel = null;
    target.mDeleteAddressRel = null;
  }
}
