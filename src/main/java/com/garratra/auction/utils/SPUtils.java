/*
 * Both methods open the same private file, share_data. put chooses the editor call by the value's
 * runtime type and get chooses by the default's type, so a value must be read with a default of
 * the type it was stored with.
 */
package com.garratra.auction.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores String, Integer and Boolean values; get returns the type of its default. Putting null
 * removes the key.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object == null) {
            // Null is tested after the Integer and Boolean checks, which never match null, and
            // before toString, which would throw on it.
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        // Any other default, null included, is cast to String, so a non-String default such as a
        // Long throws ClassCastException.
        return sp.getString(key, (String) defaultObject);
    }
}
