/*
 * Builds a swipe-back activity whose drag edge is the left side, then sends synthetic horizontal
 * drags to the first child of the content frame. A drag of a fifth of the width must leave the
 * activity running, and a drag of half the width must finish it. The swipe helper sends one down
 * event near the left border, then move events every 10 pixels, then an up event at the target x.
 */
package com.example.library.swipeLayout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.example.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeBackActivityTest {

    /**
     * Sets the content view first and then limits dragging to the left edge, so the drags below,
     * which start at x=2, begin right at the allowed border.
     */
    public static class LeftEdgeActivity extends SwipeBackActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.lib_grid_pager_item);
            setDragEdge(SwipeBackLayout.DragEdge.LEFT);
        }
    }

    @Test
    public void swipeFromTheLeftEdgeFinishesOnlyPastAThird() {
        LeftEdgeActivity activity = Robolectric.buildActivity(LeftEdgeActivity.class).setup().get();
        // Runs the posted layout work before the width is read, so the swipe distances below are
        // computed from a real size.
        shadowOf(getMainLooper()).idle();
        // Touches go to child 0 of the content frame, and its width sets how far each swipe
        // travels.
        View layout = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        int width = layout.getWidth();

        // On a 480 px wide view this is 96 px, which must not finish the activity; 240 px, half
        // the width, must finish it.
        swipe(layout, width / 5);
        assertFalse(activity.isFinishing());
        swipe(layout, width / 2);
        assertTrue(activity.isFinishing());
    }

    private static void swipe(View view, int toX) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, y, 0));
        // Moves start at x=12 and step by 10 while still below toX. For toX=96 they run 12, 22, …,
        // 92, and the up event then lands exactly on 96.
        for (int x = 12; x < toX; x += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event is stamped toX+1000 ms after the down time, while the last move is at most
        // toX ms after it, so the release comes long after the final move.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + toX + 1000, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
