/*
 * Writes debug messages to Logcat, all under one fixed tag.
 */
package com.garratra.auction.tool;

import android.util.Log;

public class RxLogTool {
    private static final String TAG = "RxLogTool";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
