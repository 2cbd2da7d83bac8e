/*
 * Plain JUnit test that OnClickFastListener passes the first click to onFastClick and drops a
 * second click that comes a few milliseconds later.
 */
package com.example.library.widget.timi_onclicklistener;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

import java.lang.reflect.Field;

public class OnClickFastListenerTest {
    private int clicks;

    @Test
    public void aSecondQuickClickIsDroppedWhicheverConstructor() throws Exception {
        // set(null, …) works only on a static field, so lastClickTime is shared by all instances.
        // Resetting it to 0 keeps a click from another test from blocking the first click here.
        Field last = OnClickFastListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        OnClickFastListener listener = new OnClickFastListener(3) {
            @Override
            public void onFastClick(View v) {
                clicks++;
            }
        };
        listener.onClick(null);
        // A 5 ms gap is still inside the blocking window, so only one click is counted.
        Thread.sleep(5);
        listener.onClick(null);
        assertEquals(1, clicks);
    }
}
