/*
 * A grid view for use inside a scrolling parent: it measures to the full height of its rows and
 * drops move gestures, so it never scrolls by itself.
 */
package com.garratra.auction.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 描述：Gridview 和listview 属性相同，NoScrollGridView 和NoScrollListView 对外接口相同
 */
public class NoScrollGridView extends GridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，达到使GridView适应ScrollView的效果
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 still fits in a MeasureSpec's size bits, and with AT_MOST the
        // grid reports the height its rows need instead of a clipped one.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //这里注意一下，要屏蔽掉GridView的滑动事件，并且这里的返回值一定要为true
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true marks the move as handled before the grid's own scrolling sees it;
            // down and up still pass through, so taps on items work.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
