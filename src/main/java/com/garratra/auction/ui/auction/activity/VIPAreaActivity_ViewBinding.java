/*
 * Binds VIPAreaActivity's grid view from its layout by id and clears it on unbind.
 */
package com.garratra.auction.ui.auction.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garratra.auction.R;

public class VIPAreaActivity_ViewBinding implements Unbinder {
  private VIPAreaActivity target;

  public VIPAreaActivity_ViewBinding(VIPAreaActivity target) {
    // The activity's decor view is the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  public VIPAreaActivity_ViewBinding(VIPAreaActivity target, View source) {
    this.target = target;

    target.mVipGv = Utils.findRequiredViewAsType(source, R.id.gv_vip, "field 'mVipGv'", GridView.class);
  }

  @Override
  public void unbind() {
    VIPAreaActivity target = this.target;
    // A second unbind throws, since the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipGv = null;
  }
}
