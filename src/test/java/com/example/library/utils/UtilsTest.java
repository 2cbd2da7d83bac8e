/*
 * Robolectric tests for three helpers. The first is a countdown timer that writes the remaining
 * seconds into a TextView and afterwards restores a resend label. The second is StringUtils' null
 * and empty checks on strings and lists. The third is a network check that follows the
 * ConnectivityManager's active network. The timer test moves time forward with the paused main
 * looper, with no real waiting.
 */
package com.example.library.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.example.library.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilsTest {

    @Test
    public void countTimerCountsDownThenRestoresTheResendText() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        // With 60 and 1, the label reads prefix, remaining seconds and suffix. Right after start()
        // it already shows the full count, 60, so the first label is written synchronously.
        CountTimer timer = new CountTimer(textView, 60, 1, R.string.send_validate_again, " ", "秒后可重新发送验证码");
        timer.start();
        List<Long> ticks = new ArrayList<>();
        // Set after start(), as the sign-up screens do.
        timer.setOnTimerListener(ticks::add);
        assertEquals(" 60秒后可重新发送验证码", textView.getText().toString());

        // After 59 simulated seconds one second is left. After the 60th, the resend string
        // resource replaces the countdown, and the last value passed to the listener is 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals(" 1秒后可重新发送验证码", textView.getText().toString());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送", textView.getText().toString());
        assertEquals(Long.valueOf(0), ticks.get(ticks.size() - 1));

        // Ten more seconds add no ticks, so the timer stays stopped once it reaches zero. Calling
        // start() again restarts the label at 60.
        int count = ticks.size();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(count, ticks.size());
        timer.start();
        assertEquals(" 60秒后可重新发送验证码", textView.getText().toString());
    }

    @Test
    public void stringUtilsHandlesNullEmptyAndLists() {
        // isNotEmpty counts a single space as non-empty, so it tests length, not blankness. equals
        // takes any CharSequence and matches a StringBuilder against a String by content; two
        // nulls are equal, and one null is never equal to a value.
        assertFalse(StringUtils.isNotNull(null));
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        assertFalse(StringUtils.isNotEmpty((String) null));
        assertTrue(StringUtils.isNotEmpty(" "));
        assertFalse(StringUtils.isNotEmpty((List<String>) null));
        assertFalse(StringUtils.isNotEmpty(Collections.emptyList()));
        assertTrue(StringUtils.isNotEmpty(Arrays.asList("a")));
        assertTrue(StringUtils.equals(null, null));
        assertFalse(StringUtils.equals(null, "403"));
        assertFalse(StringUtils.equals("403", null));
        assertTrue(StringUtils.equals(new StringBuilder("重新发送"), "重新发送"));
    }

    @Test
    public void networkIsUnavailableWithoutAnActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's default ConnectivityManager has an active network, so the first call is
        // true. Clearing the active network info makes the helper return false.
        assertTrue(CommUtils.isNetworkAvailable(context));
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(CommUtils.isNetworkAvailable(context));
    }
}
