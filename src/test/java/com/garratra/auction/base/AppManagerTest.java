/*
 * Exercises the AppManager singleton's screen registry. It finishes one added activity on its own,
 * then finishes all of them, then checks that an activity added afterwards is not affected.
 */
package com.garratra.auction.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    @Test
    public void finishAllClosesEveryAddedScreenOnce() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(first);
        AppManager.getAppManager().addActivity(second);
        AppManager.getAppManager().addActivity(third);
        // The third screen is finished singly first, so finishAllActivity below meets a registry
        // that holds one screen already finishing.
        AppManager.getAppManager().finishActivity(third);
        assertTrue(third.isFinishing());

        AppManager.getAppManager().finishAllActivity();
        assertTrue(first.isFinishing() && second.isFinishing());

        // A screen added after finishAllActivity must stay open, so the earlier finish-all must
        // not carry over to later additions.
        Activity later = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getAppManager().addActivity(later);
        assertFalse(later.isFinishing());
    }
}
