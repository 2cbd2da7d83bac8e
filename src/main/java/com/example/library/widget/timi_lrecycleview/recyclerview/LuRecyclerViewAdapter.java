/*
 * Wraps an inner adapter and puts header views before its items. Positions below the header count
 * are headers, and every other position maps to the inner adapter at position minus that count. An
 * observer re-sends the inner adapter's change events shifted by that count.
 */
package com.example.library.widget.timi_lrecycleview.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/***
 * 给内部 Adapter 加头部的包装 Adapter：头部在前，内部条目的位置整体后移头部个数，
 * 内部 Adapter 的 notify* 也按此后移转发；网格布局中头部占满一行
 */
public class LuRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A header's view type is this base plus the header index. The inner adapter must not use
     * types from the base up to base plus header count, or its items would be built as headers.
     */
    private static final int TYPE_HEADER_VIEW = 10002;
    private final RecyclerView.Adapter mInnerAdapter;
    private final ArrayList<View> mHeaderViews = new ArrayList<>();

    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.mInnerAdapter = innerAdapter;
        // Each range event is shifted by the header count at the moment it arrives. With two
        // headers, an insert at inner position 0 is reported at position 2.
        innerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeaderViewsCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyItemMoved(fromPosition + getHeaderViewsCount(), toPosition + getHeaderViewsCount());
            }
        });
    }

    /**
     * The new header goes after the existing ones, so its index size-1 is also its adapter
     * position. With one header present, the new one is inserted at 1.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    private int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    private boolean isHeader(int position) {
        return position < mHeaderViews.size();
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER_VIEW + position;
        }
        return mInnerAdapter.getItemViewType(position - mHeaderViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Turns a header view type back into its index; the range check lets every other type fall
        // through to the inner adapter.
        int headerIndex = viewType - TYPE_HEADER_VIEW;
        if (headerIndex >= 0 && headerIndex < mHeaderViews.size()) {
            return new RecyclerView.ViewHolder(mHeaderViews.get(headerIndex)) {
            };
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header views are used as given, so only inner items are bound, with the position shifted
        // back by the header count.
        if (!isHeader(position)) {
            mInnerAdapter.onBindViewHolder(holder, position - mHeaderViews.size());
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager set before the adapter is attached gets this lookup. The lookup
        // replaces any existing one: headers take the full row and each inner item takes one span,
        // for example 3 and 1 with a span count of 3.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeader(position) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }
}
