/*
 * Same behavior as the grid variant: a GridView that takes its full content height when measured
 * and ignores move gestures, so only the enclosing parent scrolls.
 */
package com.garratra.auction.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollListView extends GridView {
    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size stays within MeasureSpec's size bits, and AT_MOST lets the content decide the
        // height up to that bound.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The move counts as handled, so the grid itself does not scroll.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
