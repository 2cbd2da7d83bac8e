/*
 * Subclasses decide, per adapter position, which of the four sides get a gap. getItemOffsets
 * reserves that space around each item, and onDraw fills the reserved space with the paint colour.
 */
package com.garratra.auction.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of spacePx, painted in color, on the sides of each item that
 * getItemSidesIsHaveOffsets flags: {left, top, right, bottom}.
 */
public abstract class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final Paint mPaint = new Paint();

    public GridItemDecoration(Context context, int spacePx, int color) {
        mSpace = spacePx;
        mPaint.setColor(color);
    }

    /**
     * Must return at least four flags, in the order left, top, right, bottom, or getItemOffsets
     * fails. The position can be RecyclerView.NO_POSITION (−1) for a view whose adapter position
     * is unknown.
     */
    public abstract boolean[] getItemSidesIsHaveOffsets(int position);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        boolean[] sides = getItemSidesIsHaveOffsets(parent.getChildAdapterPosition(view));
        outRect.set(sides[0] ? mSpace : 0, sides[1] ? mSpace : 0, sides[2] ? mSpace : 0, sides[3] ? mSpace : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            layoutManager.getDecoratedBoundsWithMargins(child, bounds);
            // The four rectangles cover the strips between the decorated bounds and the child's
            // own edges. The left and right strips run full height, while the top and bottom
            // strips span only the child's width, so no corner is painted twice.
            c.drawRect(bounds.left, bounds.top, child.getLeft(), bounds.bottom, mPaint);
            c.drawRect(child.getRight(), bounds.top, bounds.right, bounds.bottom, mPaint);
            c.drawRect(child.getLeft(), bounds.top, child.getRight(), child.getTop(), mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bounds.bottom, mPaint);
        }
    }
}
