/*
 * Drops repeated clicks: onClick forwards to the subclass's onFastClick only when more than the
 * delay has passed since the last accepted click.
 */
package com.example.library.widget.timi_onclicklistener;

import android.view.View;

import java.util.Calendar;

/***
 * 防止多次点击
 */

public abstract class OnClickFastListener implements View.OnClickListener {
    /**
     * Static, so all instances share one timestamp, and an accepted click on any view blocks every
     * listener of this class for its delay.
     */
    private static long lastClickTime;
    private long mDelayTime;
    private static final  int DEFAULT_DELAY_TIME = 1000;

    private int position;

    public OnClickFastListener(long delayTime) {
        this.mDelayTime = delayTime;
    }

    public OnClickFastListener() {
        mDelayTime = DEFAULT_DELAY_TIME;
    }

    public OnClickFastListener(int position) {
        this.position = position;
        mDelayTime = DEFAULT_DELAY_TIME;
    }

    public abstract void onFastClick(View v);

    @Override
    public void onClick(View v) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Strictly greater, so with 1000 ms a click 1000 ms later is dropped and one at 1001 ms
        // passes.
        if (currentTimeMillis - lastClickTime > this.mDelayTime) {
            lastClickTime = currentTimeMillis;
            onFastClick(v);
        }
    }
}
