/*
 * Plain RecyclerView subclass that only forwards the two standard constructors; headers come from
 * setting a LuRecyclerViewAdapter as its adapter.
 */
package com.example.library.widget.timi_lrecycleview.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/***
 * 列表控件，配合 LuRecyclerViewAdapter 显示头部
 */
public class LuRecyclerView extends RecyclerView {

    public LuRecyclerView(Context context) {
        super(context);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
