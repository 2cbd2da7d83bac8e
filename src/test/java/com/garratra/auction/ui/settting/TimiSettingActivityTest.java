/*
 * Checks the settings screen's entries and its logout. Each tap opens a fresh settings screen and
 * returns the intent it started, so the entries don't affect one another. Logout is checked on the
 * application's login flag, on the flags of the intent it starts, and on the home screen's "me"
 * button going back to the login screen.
 */
package com.garratra.auction.ui.settting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.ui.settting.address.UserAddressManageActivity;
import com.garratra.auction.ui.settting.password.UserPasswordManagerActivity;
import com.garratra.auction.ui.settting.phone.activity.UserChangePhoneActivity;

import org.junit.Test;

public class TimiSettingActivityTest extends AppTestCase {

    /** What a tap on this entry of a freshly opened settings screen starts. */
    private static Intent tap(int entry) {
        TimiSettingActivity screen = start(TimiSettingActivity.class, new Intent());
        tap(screen.findViewById(entry));
        return started(screen);
    }

    @Test
    public void opensPasswordsPhoneAndAddresses() {
        loginAs("13900139000", "123456");
        assertEquals(UserPasswordManagerActivity.class.getName(), tap(R.id.rel_password_manager).getComponent().getClassName());
        assertEquals(UserChangePhoneActivity.class.getName(), tap(R.id.rel_change_phone).getComponent().getClassName());
        assertEquals(UserAddressManageActivity.class.getName(), tap(R.id.rel_address_manager).getComponent().getClassName());
    }

    @Test
    public void logOutLeavesTheUserLoggedOutOnTheMainScreen() {
        loginAs("13900139000", "123456");
        assertTrue(TimiApplication.getInstance().isLogin());
        Intent main = tap(R.id.rel_logout);
        assertFalse(TimiApplication.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Only the clear-task bit is masked out, so other flags may be set as well; the task must
        // be cleared so no screen from the logged-in session stays behind.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainActivity home = start(MainActivity.class, main);
        // The home screen built from the logout intent must itself treat the user as logged out,
        // so its "me" button starts login.
        tap(home.findViewById(R.id.btn_main_me));
        assertEquals(TimiLoginActivity.class.getName(), started(home).getComponent().getClassName());
    }
}
