/*
 * ViewPager subclass that only forwards the two standard constructors and adds no behaviour of its
 * own.
 */
package com.example.library.widget.timi_viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/***
 * 页面切换用的 ViewPager，可滑动也可由 setCurrentItem 切换
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
