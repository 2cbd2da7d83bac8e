/*
 * Fills the activity's nine view fields with views found by id under a given root, and clears them
 * again. The one-argument constructor uses the window's decor view as that root. The two-argument
 * constructor looks up each view with findRequiredViewAsType, which fails when a view is absent or
 * of another type. unbind nulls the stored target before clearing the fields, so a second call
 * throws IllegalStateException.
 */
package com.garratra.auction.ui.search.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class SearchShopDetailGoodsActivity_ViewBinding implements Unbinder {
  private SearchShopDetailGoodsActivity target;

  public SearchShopDetailGoodsActivity_ViewBinding(SearchShopDetailGoodsActivity target) {
    // The decor view is the top of the window's view tree, so every id in the activity layout can
    // be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public SearchShopDetailGoodsActivity_ViewBinding(SearchShopDetailGoodsActivity target,
      View source) {
    this.target = target;

    target.mFinishIv = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mFinishIv'", ImageView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", ClearEditText.class);
    target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mSearchTv'", TextView.class);
    target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mRecommendTv'", TextView.class);
    target.mAuctioningTv = Utils.findRequiredViewAsType(source, R.id.tv_auctioning, "field 'mAuctioningTv'", TextView.class);
    target.mNotYetBegunTv = Utils.findRequiredViewAsType(source, R.id.tv_not_yet_begun, "field 'mNotYetBegunTv'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mNoDataRel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchShopDetailGoodsActivity target = this.target;
    // Prevents clearing twice; the target reference is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFinishIv = null;
    target.mSearchEt = null;
    target.mSearchTv = null;
    target.mRecommendTv = null;
    target.mAuctioningTv = null;
    target.mNotYetBegunTv = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mNoDataRel = null;
  }
}
