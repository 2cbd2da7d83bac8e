package com.garratra.auction.ui.me.extension.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

/**
 * Binds the refresh layout, the recycler view and the count text of UserExtensionManagerActivity
 * by id, and clears them on unbind. The one-argument constructor searches the activity's window
 * decor view. A missing view, or one of the wrong type, makes Utils.findRequiredViewAsType throw,
 * and its message names the field.
 */
public class UserExtensionManagerActivity_ViewBinding implements Unbinder {
    private UserExtensionManagerActivity target;

    public UserExtensionManagerActivity_ViewBinding(UserExtensionManagerActivity target) {
        // The window's decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public UserExtensionManagerActivity_ViewBinding(UserExtensionManagerActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
        target.mUserNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mUserNumTv'", TextView.class);
    }

    @Override
    public void unbind() {
        UserExtensionManagerActivity target = this.target;
        // Only one unbind is allowed: target is cleared first, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.smartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mUserNumTv = null;
    }
}
