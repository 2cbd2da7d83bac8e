/*
 * Fills a room list row holder's four view fields from the row's view by resource id, and nulls
 * them on unbind. A lookup fails if an id is missing or the view has the wrong type.
 */
package com.garratra.auction.ui.me.attention.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class UserAttentionRoomListAdapter$RoomViewHolder_ViewBinding implements Unbinder {
  private UserAttentionRoomListAdapter.RoomViewHolder target;

  public UserAttentionRoomListAdapter$RoomViewHolder_ViewBinding(
      UserAttentionRoomListAdapter.RoomViewHolder target, View source) {
    this.target = target;

    // The clickable container is typed as RCRelativeLayout, so the row layout must use that class
    // for rel_attention.
    target.mAttentionRel = Utils.findRequiredViewAsType(source, R.id.rel_attention, "field 'mAttentionRel'", RCRelativeLayout.class);
    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImgIv'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNumTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAttentionRoomListAdapter.RoomViewHolder target = this.target;
    // Unbinding twice throws, so each binding instance is single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled after the target reference is cleared so the holder no longer points
    // at row views.
    target.mAttentionRel = null;
    target.mImgIv = null;
    target.mNameTv = null;
    target.mNumTv = null;
  }
}
