/*
 * Connects the five invitation screen view fields to views found by id and releases them on
 * unbind. The one-argument constructor searches the window's decor view, so it finds the views
 * only once the activity's layout has been set; the two-argument form searches a given root.
 */
package com.garratra.auction.ui.me.invitaationcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class UserInvitationCodeActivity_ViewBinding implements Unbinder {
  private UserInvitationCodeActivity target;

  public UserInvitationCodeActivity_ViewBinding(UserInvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserInvitationCodeActivity_ViewBinding(UserInvitationCodeActivity target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or holds another view type, naming the field in the
    // message.
    target.mFinishIv = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mFinishIv'", ImageView.class);
    target.mInvitationRel = Utils.findRequiredViewAsType(source, R.id.rel_invitation, "field 'mInvitationRel'", RelativeLayout.class);
    target.mSaveRel = Utils.findRequiredViewAsType(source, R.id.rel_save, "field 'mSaveRel'", RelativeLayout.class);
    target.mInvitationIv = Utils.findRequiredViewAsType(source, R.id.iv_invitation, "field 'mInvitationIv'", ImageView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInvitationCodeActivity target = this.target;
    // unbind is single-use; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFinishIv = null;
    target.mInvitationRel = null;
    target.mSaveRel = null;
    target.mInvitationIv = null;
    target.mPhoneTv = null;
  }
}
