/*
 * Finds the order list screen's refresh layout and recycler view by id and stores them in its
 * fields, searching under the window's decor view unless another root is given. unbind clears them
 * again. Each lookup throws with the field name in its message if the view is missing or of
 * another type. A second unbind throws as well.
 */
package com.garratra.auction.ui.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;

public class MyOrderManagerActivity_ViewBinding implements Unbinder {
    private MyOrderManagerActivity target;

    public MyOrderManagerActivity_ViewBinding(MyOrderManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyOrderManagerActivity_ViewBinding(MyOrderManagerActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'smartRefreshLayout'", RefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.timi_recycler_view, "field 'mRecyclerView'", LuRecyclerView.class);
    }

    @Override
    public void unbind() {
        MyOrderManagerActivity target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
