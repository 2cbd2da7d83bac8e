/*
 * Binds the four views of one extension-list row into the fields of an ExtensionViewHolder, and
 * clears those fields again on unbind. The constructor looks up each view by id inside the row
 * view. A second unbind throws IllegalStateException.
 */
package com.garratra.auction.ui.me.extension.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.garratra.auction.R;

public class UserExtensionListAdapter$ExtensionViewHolder_ViewBinding implements Unbinder {
  private UserExtensionListAdapter.ExtensionViewHolder target;

  public UserExtensionListAdapter$ExtensionViewHolder_ViewBinding(UserExtensionListAdapter.ExtensionViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the given class under the id. The quoted field name only
    // appears in the exception raised when that lookup fails.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNumTv'", TextView.class);
    target.mContentRel = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'mContentRel'", RCRelativeLayout.class);
    target.mNextIv = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mNextIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    UserExtensionListAdapter.ExtensionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind hit the guard above
    // instead of nulling fields twice.
    this.target = null;

    target.mNameTv = null;
    target.mNumTv = null;
    target.mContentRel = null;
    target.mNextIv = null;
  }
}
