/*
 * Binds the eight views of a private-area list row into a
 * PrivateAreaListAdapter.PrivateAreaViewHolder and releases them again through Butter Knife's
 * Unbinder contract. The constructor looks up each view by id in the row's root view, casts it to
 * the field's type and assigns it. unbind clears the same fields and must follow construction
 * exactly once.
 */
package com.garratra.auction.ui.auction.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.example.library.widget.timi_roundimageview.RoundImageView;
import com.garratra.auction.R;

public class PrivateAreaListAdapter$PrivateAreaViewHolder_ViewBinding implements Unbinder {
  private PrivateAreaListAdapter.PrivateAreaViewHolder target;

  public PrivateAreaListAdapter$PrivateAreaViewHolder_ViewBinding(PrivateAreaListAdapter.PrivateAreaViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the layout or the view has another type.
    target.mAllRel = Utils.findRequiredViewAsType(source, R.id.rel_all, "field 'mAllRel'", RCRelativeLayout.class);
    target.mAuctioningTagRel = Utils.findRequiredViewAsType(source, R.id.rel_auctioning_tag, "field 'mAuctioningTagRel'", RCRelativeLayout.class);
    target.mAuctioningTag1Rel = Utils.findRequiredViewAsType(source, R.id.rel_auctioning_tag1, "field 'mAuctioningTag1Rel'", RCRelativeLayout.class);
    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImgIv'", RoundImageView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNumTv'", TextView.class);
    target.mFinishTv = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'mFinishTv'", TextView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PrivateAreaListAdapter.PrivateAreaViewHolder target = this.target;
    // A second unbind call throws, because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllRel = null;
    target.mAuctioningTagRel = null;
    target.mAuctioningTag1Rel = null;
    target.mImgIv = null;
    target.mTimeTv = null;
    target.mNumTv = null;
    target.mFinishTv = null;
    target.mTitleTv = null;
  }
}
