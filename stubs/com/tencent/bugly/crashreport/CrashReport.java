// Plain stand-in for Tencent Bugly's CrashReport: the real one sends crashes to Bugly's servers, so here init does nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
