/*
 * Lets a FrameLayout's first child be dragged horizontally from the left edge with ViewDragHelper
 * and closes the hosting Activity when released far enough. setDragEdge enables tracking, the
 * touch overrides pass events to the helper, edge drags capture the first child, and release
 * either finishes the Activity or starts a settle animation that computeScroll drives.
 */
package com.example.library.swipeLayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/***
 * 侧滑返回布局：从设置的边缘拖动内容，松手时超过三分之一宽度则关闭所在的 Activity
 */
public class SwipeBackLayout extends FrameLayout {

    public enum DragEdge {
        LEFT
    }

    /**
     * Owns all drag state, and uses this layout as its parent.
     */
    private final ViewDragHelper mDragHelper;
    /**
     * Stays null until setDragEdge is called, which keeps both touch overrides inactive.
     */
    private DragEdge mDragEdge;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * 未设置边缘时不能侧滑
     */
    public void setDragEdge(DragEdge dragEdge) {
        this.mDragEdge = dragEdge;
        // Left-edge tracking is enabled whatever value is passed, since LEFT is the enum's only
        // constant.
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragEdge != null && getChildCount() > 0 && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDragEdge == null || getChildCount() == 0) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returns true so later events of the gesture keep arriving here.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs once per frame while settleCapturedViewAt is animating the child back to 0.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Touches that do not start at the edge never capture, so only onEdgeDragStarted can
            // begin a drag.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // Always captures the first child, whatever view lies under the finger.
            mDragHelper.captureChildView(getChildAt(0), pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper intercept drags that begin over clickable children.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the child between 0 and the layout width, so it cannot move left of its start.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // With a width of 1080 the threshold is 360: releasing at left 400 finishes the
            // Activity at once, without animating off screen, and releasing at 300 slides back.
            if (releasedChild.getLeft() > getWidth() / 3) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            } else {
                mDragHelper.settleCapturedViewAt(0, 0);
                // Starts the computeScroll loop that advances the settle animation.
                invalidate();
            }
        }
    }
}
