/*
 * Fills the activity's annotated view fields with views looked up by id under a root view, then
 * nulls them again on unbind. The one-argument constructor uses the window's decor view as that
 * root. unbind may succeed only once, and a second call throws IllegalStateException.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private AddBankCardActivity target;

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The activity's layout must already be set, because the lookups below use the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddBankCardActivity_ViewBinding(AddBankCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has another view type.
    // The quoted field name appears in that error.
    target.mChooseProRel = Utils.findRequiredViewAsType(source, R.id.rel_choose_pro, "field 'mChooseProRel'", RelativeLayout.class);
    target.mChooseProTv = Utils.findRequiredViewAsType(source, R.id.tv_pro_name, "field 'mChooseProTv'", TextView.class);
    target.mChooseBankRel = Utils.findRequiredViewAsType(source, R.id.rel_choose_bank, "field 'mChooseBankRel'", RelativeLayout.class);
    target.mBankCardNumTv = Utils.findRequiredViewAsType(source, R.id.et_bank_card_num, "field 'mBankCardNumTv'", ClearEditText.class);
    target.mBankNameTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'mBankNameTv'", TextView.class);
    target.mBankNumEt = Utils.findRequiredViewAsType(source, R.id.et_bank_num, "field 'mBankNumEt'", ClearEditText.class);
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mUserNameEt'", ClearEditText.class);
    target.mUserIdEt = Utils.findRequiredViewAsType(source, R.id.et_user_id, "field 'mUserIdEt'", ClearEditText.class);
    target.mUserPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_bank_phone, "field 'mUserPhoneEt'", ClearEditText.class);
    target.mSendCodeRel = Utils.findRequiredViewAsType(source, R.id.rel_send_code, "field 'mSendCodeRel'", RCRelativeLayout.class);
    target.mSendCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mSendCodeTv'", TextView.class);
    target.mVerifyCodeEt = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mVerifyCodeEt'", ClearEditText.class);
    target.mSureRel = Utils.findRequiredViewAsType(source, R.id.rel_sure, "field 'mSureRel'", RCRelativeLayout.class);
    target.mShowSetPasswordLine = Utils.findRequiredViewAsType(source, R.id.ll_show_set_password, "field 'mShowSetPasswordLine'", LinearLayout.class);
    target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mNewPasswordEt'", ClearEditText.class);
    target.mNewPasswordAgainEt = Utils.findRequiredViewAsType(source, R.id.et_new_password_again, "field 'mNewPasswordAgainEt'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    AddBankCardActivity target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references lets the views be collected while the activity object lives on. Any
    // use of these fields afterwards sees null.
    target.mChooseProRel = null;
    target.mChooseProTv = null;
    target.mChooseBankRel = null;
    target.mBankCardNumTv = null;
    target.mBankNameTv = null;
    target.mBankNumEt = null;
    target.mUserNameEt = null;
    target.mUserIdEt = null;
    target.mUserPhoneEt = null;
    target.mSendCodeRel = null;
    target.mSendCodeTv = null;
    target.mVerifyCodeEt = null;
    target.mSureRel = null;
    target.mShowSetPasswordLine = null;
    target.mNewPasswordEt = null;
    target.mNewPasswordAgainEt = null;
  }
}
