/*
 * Binds the four views that OtherExtensionActivity declares with @BindView into its fields, and
 * clears them again on unbind. The one-argument constructor looks the views up from the activity's
 * window decor view. Utils.findRequiredViewAsType throws when a view with that id is missing or
 * has the wrong type, and the field name in the message identifies which one failed.
 */
package com.garratra.auction.ui.me.extension.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class OtherExtensionActivity_ViewBinding implements Unbinder {
    private OtherExtensionActivity target;

    public OtherExtensionActivity_ViewBinding(OtherExtensionActivity target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public OtherExtensionActivity_ViewBinding(OtherExtensionActivity target, View source) {
        this.target = target;

        target.mFinishLin = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'mFinishLin'", LinearLayout.class);
        target.mNameTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTitleTv'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
    }

    @Override
    public void unbind() {
        OtherExtensionActivity target = this.target;
        // Unbind may run once only: the target is cleared first, so a second call finds null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mFinishLin = null;
        target.mNameTitleTv = null;
        target.smartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
