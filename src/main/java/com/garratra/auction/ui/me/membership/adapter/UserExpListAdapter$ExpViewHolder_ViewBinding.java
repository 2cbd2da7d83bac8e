/*
 * Binds the title, time and value TextViews of one experience row (ids tv_title, tv_time,
 * tv_price) onto an ExpViewHolder and nulls them on unbind. It takes the row's root view as the
 * source; ExpViewHolder reaches this class through ButterKnife.bind in its constructor. A second
 * unbind throws IllegalStateException.
 */
package com.garratra.auction.ui.me.membership.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class UserExpListAdapter$ExpViewHolder_ViewBinding implements Unbinder {
  private UserExpListAdapter.ExpViewHolder target;

  public UserExpListAdapter$ExpViewHolder_ViewBinding(UserExpListAdapter.ExpViewHolder target,
      View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeTv'", TextView.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mPriceTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UserExpListAdapter.ExpViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTimeTv = null;
    target.mPriceTv = null;
  }
}
