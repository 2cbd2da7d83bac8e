package com.garratra.auction.utils;

import android.content.res.Resources;

/**
 * Returns the display width in pixels from the system resources, without needing an activity or a
 * context.
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
