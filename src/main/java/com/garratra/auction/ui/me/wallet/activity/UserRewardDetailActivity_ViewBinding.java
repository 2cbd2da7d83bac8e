/*
 * Binds the two views of UserRewardDetailActivity, the refresh layout and the recycler list, to
 * its fields, and clears them in unbind(). The one-argument constructor searches the window's
 * decor view. The other constructor searches any given root, and each required lookup throws if
 * its id is missing or the view has the wrong class.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class UserRewardDetailActivity_ViewBinding implements Unbinder {
  private UserRewardDetailActivity target;

  @UiThread
  public UserRewardDetailActivity_ViewBinding(UserRewardDetailActivity target) {
    // The content view must already be set, or both lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRewardDetailActivity_ViewBinding(UserRewardDetailActivity target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRewardDetailActivity target = this.target;
    // Calling unbind() twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
