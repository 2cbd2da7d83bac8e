package com.garratra.auction.tool;

import android.content.Context;

import com.garratra.auction.utils.SPUtils;

/**
 * Boolean flags (first start, notices seen); false until set.
 */
public class RxSPTool {

    public static boolean getBoolean(Context context, String key) {
        return (boolean) SPUtils.get(context, key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SPUtils.put(context, key, value);
    }
}
