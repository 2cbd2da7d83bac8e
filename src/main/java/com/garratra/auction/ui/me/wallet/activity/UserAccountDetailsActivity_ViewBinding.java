/*
 * Fills the activity's six bound view fields by looking each id up in a root view, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root. Each
 * lookup is given a field description that findRequiredViewAsType uses in its error message if a
 * view is missing or of the wrong type.
 */
package com.garratra.auction.ui.me.wallet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_rclayout.RCRelativeLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class UserAccountDetailsActivity_ViewBinding implements Unbinder {
    private UserAccountDetailsActivity target;

    public UserAccountDetailsActivity_ViewBinding(UserAccountDetailsActivity target) {
        // Searches the whole window, so the content view must already be set for the ids to be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public UserAccountDetailsActivity_ViewBinding(UserAccountDetailsActivity target, View source) {
        this.target = target;

        target.mChooseRel = Utils.findRequiredViewAsType(source, R.id.rel_choose, "field 'mChooseRel'", RCRelativeLayout.class);
        target.mChooseTextTv = Utils.findRequiredViewAsType(source, R.id.tv_choose_text, "field 'mChooseTextTv'", TextView.class);
        target.mUpOrDownIv = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'mUpOrDownIv'", ImageView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
        target.mNoDataRel = Utils.findRequiredViewAsType(source, R.id.rel_account_detail_no_data, "field 'mNoDataRel'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
    }

    @Override
    public void unbind() {
        UserAccountDetailsActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The activity reference is dropped before the fields are cleared, so the binding holds no
        // activity afterward.
        this.target = null;

        target.mChooseRel = null;
        target.mChooseTextTv = null;
        target.mUpOrDownIv = null;
        target.smartRefreshLayout = null;
        target.mNoDataRel = null;
        target.mRecyclerView = null;
    }
}
