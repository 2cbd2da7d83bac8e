/*
 * Binds the fifteen views of UserChangeBankCardActivity's layout to the activity's fields, and
 * later clears them. The two-argument constructor looks up each view by id under a root view and
 * writes it straight into the activity's package-visible field. The one-argument form uses the
 * window's decor view as that root. unbind() undoes this once: it drops its own reference to the
 * activity, then sets each bound field to null so the activity no longer holds the views.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class UserChangeBankCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null in unbind(), and that is how a second
   * unbind() is detected.
   */
  private UserChangeBankCardActivity target;

  /**
   * Searches the whole window, so the activity must already have set its content view before this
   * runs, or the required lookups below fail.
   */
  @UiThread
  public UserChangeBankCardActivity_ViewBinding(UserChangeBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains the layout. ButterKnife's findRequiredViewAsType throws at
   * once if an id is absent or the view is not of the requested class, and the quoted field text
   * appears in that error.
   */
  @UiThread
  public UserChangeBankCardActivity_ViewBinding(UserChangeBankCardActivity target, View source) {
    this.target = target;

    // Lookups run in order and stop at the first failure, so a missing id leaves the fields after
    // it unassigned.
    target.mUserIdCardFrontRel = Utils.findRequiredViewAsType(source, R.id.rel_user_id_front, "field 'mUserIdCardFrontRel'", RelativeLayout.class);
    target.mUserIdCardReverseRel = Utils.findRequiredViewAsType(source, R.id.rel_user_id_reverse, "field 'mUserIdCardReverseRel'", RelativeLayout.class);
    target.mUserNewBankCardFrontRel = Utils.findRequiredViewAsType(source, R.id.rel_user_new_bank_front, "field 'mUserNewBankCardFrontRel'", RelativeLayout.class);
    target.mUserOldBankCardFrontRel = Utils.findRequiredViewAsType(source, R.id.rel_user_new_bank_reverse, "field 'mUserOldBankCardFrontRel'", RelativeLayout.class);
    target.mDefaultUserIdCardFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_user_card_id_front, "field 'mDefaultUserIdCardFrontIv'", ImageView.class);
    target.mChooseUserIdCardFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_new_front, "field 'mChooseUserIdCardFrontIv'", ImageView.class);
    target.mDefaultUserIdCardReversetIv = Utils.findRequiredViewAsType(source, R.id.iv_user_card_id_reverse, "field 'mDefaultUserIdCardReversetIv'", ImageView.class);
    target.mChooseUserIdCardReverseIv = Utils.findRequiredViewAsType(source, R.id.iv_new_reverse, "field 'mChooseUserIdCardReverseIv'", ImageView.class);
    target.mDefaultNewBankFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_user_new_bank_front, "field 'mDefaultNewBankFrontIv'", ImageView.class);
    target.mChooseNewBankFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_new_bank_front, "field 'mChooseNewBankFrontIv'", ImageView.class);
    target.mDefaultOldBankFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_user_old_bank_front, "field 'mDefaultOldBankFrontIv'", ImageView.class);
    target.mChooseOldBankFrontIv = Utils.findRequiredViewAsType(source, R.id.iv_old_bank_front, "field 'mChooseOldBankFrontIv'", ImageView.class);
    target.mCardOldBankNo = Utils.findRequiredViewAsType(source, R.id.tv_card_old_bank_no, "field 'mCardOldBankNo'", TextView.class);
    // The returned type is ClearEditText, so the activity's mCardNewBankNo must be declared as
    // that class or one of its supertypes for this assignment to compile.
    target.mCardNewBankNo = Utils.findRequiredViewAsType(source, R.id.et_new_bank_num, "field 'mCardNewBankNo'", ClearEditText.class);
    target.mCommitRel = Utils.findRequiredViewAsType(source, R.id.rel_commit, "field 'mCommitRel'", RCRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserChangeBankCardActivity target = this.target;
    // A second call finds target already null and throws, so each bind must be matched by exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped first. The field resets below then go through the
    // local copy.
    this.target = null;

    target.mUserIdCardFrontRel = null;
    target.mUserIdCardReverseRel = null;
    target.mUserNewBankCardFrontRel = null;
    target.mUserOldBankCardFrontRel = null;
    target.mDefaultUserIdCardFrontIv = null;
    target.mChooseUserIdCardFrontIv = null;
    target.mDefaultUserIdCardReversetIv = null;
    target.mChooseUserIdCardReverseIv = null;
    target.mDefaultNewBankFrontIv = null;
    target.mChooseNewBankFrontIv = null;
    target.mDefaultOldBankFrontIv = null;
    target.mChooseOldBankFrontIv = null;
    target.mCardOldBankNo = null;
    target.mCardNewBankNo = null;
    target.mCommitRel = null;
  }
}
