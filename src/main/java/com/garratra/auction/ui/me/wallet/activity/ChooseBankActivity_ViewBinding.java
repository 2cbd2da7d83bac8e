/*
 * Connects ChooseBankActivity's annotated fields to views found under a root view and routes
 * clicks on iv_finish to the activity's onClick. The one-argument constructor uses the activity
 * window's decor view as that root. unbind later releases every field and the click listener, and
 * can run only once.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.library.widget.timi_edittext.ClearEditText;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class ChooseBankActivity_ViewBinding implements Unbinder {
  private ChooseBankActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view2131231004;

  public ChooseBankActivity_ViewBinding(ChooseBankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseBankActivity_ViewBinding(final ChooseBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks iv_finish; the text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mFinishIv' and method 'onClick'");
    target.mFinishIv = Utils.castView(view, R.id.iv_finish, "field 'mFinishIv'", ImageView.class);
    view2131231004 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a quick double tap finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", ClearEditText.class);
    target.mErrorRel = Utils.findRequiredViewAsType(source, R.id.rl_error_choose_bank, "field 'mErrorRel'", RelativeLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseBankActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFinishIv = null;
    target.mSearchEt = null;
    target.mErrorRel = null;
    target.smartRefreshLayout = null;
    target.mRecyclerView = null;

    view2131231004.setOnClickListener(null);
    view2131231004 = null;
  }
}
