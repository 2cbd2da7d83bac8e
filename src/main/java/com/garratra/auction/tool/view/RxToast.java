package com.garratra.auction.tool.view;

import android.widget.Toast;

import com.garratra.auction.tool.RxTool;

/**
 * Short toasts of the given text, shown from the calling thread, which must have a Looper.
 */
public class RxToast {
    private static long mExitTime;

    public static void success(String message) {
        show(message);
    }

    public static void error(String message) {
        show(message);
    }

    public static void warning(String message) {
        show(message);
    }

    private static void show(String message) {
        Toast.makeText(RxTool.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * True on a second back press within 2 s of the first, which only shows a hint.
     */
    public static boolean doubleClickExit() {
        long now = System.currentTimeMillis();
        if (now - mExitTime > 2000) {
            mExitTime = now;
            warning("再按一次退出程序");
            return false;
        }
        return true;
    }
}
