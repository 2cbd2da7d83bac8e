/*
 * Binds UserFragment's twenty-three view fields to views looked up by id in the given root, and
 * clears them on unbind. Each lookup is required and typed, so a missing id or a view of another
 * class fails at construction with an error naming the field. unbind nulls the same fields and
 * drops the target, so it may run only once per binding; click listeners set on these views are
 * not touched here.
 */
package com.garratra.auction.ui.main.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.garratra.auction.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private UserFragment target;

  /**
   * Must run after the fragment's layout is inflated into source, since every id listed here has
   * to be found in it.
   */
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the view is missing or of
    // the wrong type.
    target.mSettingImg = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'mSettingImg'", ImageView.class);
    target.mUserInfoRel = Utils.findRequiredViewAsType(source, R.id.rel_user_info, "field 'mUserInfoRel'", RelativeLayout.class);
    target.mVipLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'mVipLevelTv'", TextView.class);
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatarIv'", RoundImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserNameTv'", TextView.class);
    target.mUserPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mUserPhoneTv'", TextView.class);
    target.mMyAttentionLine = Utils.findRequiredViewAsType(source, R.id.lin_my_attention, "field 'mMyAttentionLine'", LinearLayout.class);
    target.mMyAttentionNumTv = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mMyAttentionNumTv'", TextView.class);
    target.mCollectLine = Utils.findRequiredViewAsType(source, R.id.ll_collect_print, "field 'mCollectLine'", LinearLayout.class);
    target.mCollectNumTv = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'mCollectNumTv'", TextView.class);
    target.mPointNumTv = Utils.findRequiredViewAsType(source, R.id.tv_point_num, "field 'mPointNumTv'", TextView.class);
    target.mAllOrderLine = Utils.findRequiredViewAsType(source, R.id.ll_all_order, "field 'mAllOrderLine'", LinearLayout.class);
    target.mAllOrderRel = Utils.findRequiredViewAsType(source, R.id.btn_all_order, "field 'mAllOrderRel'", Button.class);
    target.mPaymentOrderRel = Utils.findRequiredViewAsType(source, R.id.btn_payment, "field 'mPaymentOrderRel'", Button.class);
    target.mSendOrderRel = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mSendOrderRel'", Button.class);
    target.mShippedOrderRel = Utils.findRequiredViewAsType(source, R.id.btn_shipped, "field 'mShippedOrderRel'", Button.class);
    target.mEvaluateOrderRel = Utils.findRequiredViewAsType(source, R.id.btn_evaluate, "field 'mEvaluateOrderRel'", Button.class);
    target.mMemberInterests = Utils.findRequiredViewAsType(source, R.id.btn_member_interests, "field 'mMemberInterests'", Button.class);
    target.mMyWallet = Utils.findRequiredViewAsType(source, R.id.btn_my_wallet, "field 'mMyWallet'", Button.class);
    target.mMyDuihuan = Utils.findRequiredViewAsType(source, R.id.btn_my_duihuan, "field 'mMyDuihuan'", Button.class);
    target.mInvitationCode = Utils.findRequiredViewAsType(source, R.id.btn_invitation_code, "field 'mInvitationCode'", Button.class);
    target.mMyService = Utils.findRequiredViewAsType(source, R.id.btn_my_service, "field 'mMyService'", Button.class);
    target.mMyExtension = Utils.findRequiredViewAsType(source, R.id.btn_my_extension, "field 'mMyExtension'", Button.class);
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer keeps the fragment reachable; the local
    // copy is used for the rest of the method.
    this.target = null;

    // Nulling the fields lets the fragment's old view hierarchy be released while the fragment
    // itself lives on; any later use of them throws NullPointerException.
    target.mSettingImg = null;
    target.mUserInfoRel = null;
    target.mVipLevelTv = null;
    target.mAvatarIv = null;
    target.mUserNameTv = null;
    target.mUserPhoneTv = null;
    target.mMyAttentionLine = null;
    target.mMyAttentionNumTv = null;
    target.mCollectLine = null;
    target.mCollectNumTv = null;
    target.mPointNumTv = null;
    target.mAllOrderLine = null;
    target.mAllOrderRel = null;
    target.mPaymentOrderRel = null;
    target.mSendOrderRel = null;
    target.mShippedOrderRel = null;
    target.mEvaluateOrderRel = null;
    target.mMemberInterests = null;
    target.mMyWallet = null;
    target.mMyDuihuan = null;
    target.mInvitationCode = null;
    target.mMyService = null;
    target.mMyExtension = null;
  }
}
