/*
 * Checks that the two preference helpers return each stored value with the type of the default
 * passed in, and return the default itself for a key never stored.
 */
package com.garratra.auction.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesComeBackAsTheDefaultsType() {
        // Nothing is stored yet, so each read gives its default: 0, the empty string and false.
        assertEquals(0, SPUtils.get(context, "uid", 0));
        assertEquals("", SPUtils.get(context, "access_token", ""));
        assertEquals(false, SharedPreferencesUtils.getParam(context, "islogin", false));

        SPUtils.put(context, "uid", Integer.valueOf(7));
        SPUtils.put(context, "access_token", "token");
        SharedPreferencesUtils.setParam(context, "islogin", true);
        assertEquals(7, SPUtils.get(context, "uid", 0));
        assertEquals("token", SPUtils.get(context, "access_token", ""));
        assertEquals(true, SharedPreferencesUtils.getParam(context, "islogin", false));

        // Putting null leaves uid reading as the default 0, not the earlier 7.
        SPUtils.put(context, "uid", null);
        assertEquals(0, SPUtils.get(context, "uid", 0));
    }
}
