/*
 * Passes both calls straight to SPUtils, so the same share_data file and type rules apply.
 */
package com.garratra.auction.utils;

import android.content.Context;

/**
 * The login flag ("islogin"); stored with SPUtils.
 */
public class SharedPreferencesUtils {

    public static void setParam(Context context, String key, Object object) {
        SPUtils.put(context, key, object);
    }

    public static Object getParam(Context context, String key, Object defaultObject) {
        return SPUtils.get(context, key, defaultObject);
    }
}
