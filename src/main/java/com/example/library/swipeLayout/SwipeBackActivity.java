/*
 * Hosts the activity's inflated content inside a SwipeBackLayout, so a left-edge drag can close
 * the activity once setDragEdge has been called.
 */
package com.example.library.swipeLayout;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/***
 * 可从屏幕边缘侧滑关闭的 Activity，内容放在 SwipeBackLayout 中
 */
public class SwipeBackActivity extends FragmentActivity {
    /**
     * Created in onCreate, so setContentView must not run before super.onCreate has finished.
     */
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Clears earlier content so a second call replaces the page instead of stacking views.
        mSwipeBackLayout.removeAllViews();
        getLayoutInflater().inflate(layoutResID, mSwipeBackLayout);
        // The swipe layout, not the inflated view, becomes the window content.
        super.setContentView(mSwipeBackLayout);
    }

    public void setDragEdge(SwipeBackLayout.DragEdge dragEdge) {
        mSwipeBackLayout.setDragEdge(dragEdge);
    }
}
