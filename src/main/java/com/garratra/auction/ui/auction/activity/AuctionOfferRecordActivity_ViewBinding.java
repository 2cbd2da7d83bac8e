/*
 * Binds AuctionOfferRecordActivity's list view from its layout by id and clears it again on
 * unbind.
 */
package com.garratra.auction.ui.auction.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.garratra.auction.R;

public class AuctionOfferRecordActivity_ViewBinding implements Unbinder {
  private AuctionOfferRecordActivity target;

  public AuctionOfferRecordActivity_ViewBinding(AuctionOfferRecordActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AuctionOfferRecordActivity_ViewBinding(AuctionOfferRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  public void unbind() {
    AuctionOfferRecordActivity target = this.target;
    // A second unbind fails fast, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
