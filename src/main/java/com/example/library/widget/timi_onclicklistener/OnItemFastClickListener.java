/*
 * Applies the same throttle to list item clicks: onItemClick forwards to onItemFastClick only if
 * more than the delay (900 ms by default) has passed since the last accepted item click.
 */
package com.example.library.widget.timi_onclicklistener;

import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

/***
 * 防止多次点击
 */
public abstract class OnItemFastClickListener implements AdapterView.OnItemClickListener {
    /**
     * Static and separate from the plain click listener's timestamp, so it is shared only across
     * item listeners of this class.
     */
    private static long lastClickTime;
    private long mDelayTime;
    private static final  int DEFAULT_DELAY_TIME = 900;

    public OnItemFastClickListener(long delayTime) {
        this.mDelayTime = delayTime;
    }

    public OnItemFastClickListener() {
        mDelayTime = DEFAULT_DELAY_TIME;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        if (currentTimeMillis - lastClickTime > this.mDelayTime) {
            lastClickTime = currentTimeMillis;
            onItemFastClick(parent,view,position,id);
        }
    }

    protected abstract void onItemFastClick(AdapterView<?> parent, View view, int position, long id);
}
