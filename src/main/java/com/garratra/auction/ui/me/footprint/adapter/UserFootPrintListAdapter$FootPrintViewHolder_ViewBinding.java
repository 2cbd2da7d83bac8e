/*
 * Copies the six view references of one footprint list row from its inflated row view into the
 * holder's fields, and clears them again when the binding is released. The constructor must run
 * before the adapter touches any of those fields, and unbind may run only once per binding.
 */
package com.garratra.auction.ui.me.footprint.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class UserFootPrintListAdapter$FootPrintViewHolder_ViewBinding implements Unbinder {
  private UserFootPrintListAdapter.FootPrintViewHolder target;

  public UserFootPrintListAdapter$FootPrintViewHolder_ViewBinding(
      UserFootPrintListAdapter.FootPrintViewHolder target, View source) {
    this.target = target;

    // Each lookup searches under source and throws at bind time if the id is absent or the view
    // has another type; the quoted text names the field in that error.
    target.mContentRel = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'mContentRel'", RelativeLayout.class);
    target.mCheckedRel = Utils.findRequiredViewAsType(source, R.id.rel_checked, "field 'mCheckedRel'", RelativeLayout.class);
    target.mCheckedIv = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'mCheckedIv'", ImageView.class);
    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImgIv'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserFootPrintListAdapter.FootPrintViewHolder target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentRel = null;
    target.mCheckedRel = null;
    target.mCheckedIv = null;
    target.mImgIv = null;
    target.mTitleTv = null;
    target.mPriceTv = null;
  }
}
