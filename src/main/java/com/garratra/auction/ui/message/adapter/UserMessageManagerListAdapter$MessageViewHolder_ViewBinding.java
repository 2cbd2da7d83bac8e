/*
 * Fills a row holder's type, time and content TextViews from the row view by id, and clears them
 * on unbind.
 */
package com.garratra.auction.ui.message.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class UserMessageManagerListAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private UserMessageManagerListAdapter.MessageViewHolder target;

  public UserMessageManagerListAdapter$MessageViewHolder_ViewBinding(UserMessageManagerListAdapter.MessageViewHolder target,
      View source) {
    this.target = target;

    // source is the item view that MessageViewHolder passes in; each lookup fails if the id is
    // missing from that layout.
    target.mTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserMessageManagerListAdapter.MessageViewHolder target = this.target;
    // Unbinding twice throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
  }
}
