/*
 * Checks changing the login password from the settings path and the refusals for a mismatch or a
 * wrong old password. Passwords are stored and compared as MD5 hashes of the typed text. The type
 * and submit helpers here are shared: the pay-password, reset and change-phone tests import them
 * and use the same field ids.
 */
package com.garratra.auction.ui.settting.password.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.ui.settting.TimiSettingActivity;
import com.garratra.auction.ui.settting.password.UserPasswordManagerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class ModifyLoginPasswordActivityTest extends AppTestCase {

    public static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Fills the three fields and taps the button. */
    static void submit(Activity screen, String old, String fresh, String again) {
        type(screen, R.id.et_old_password, old);
        type(screen, R.id.et_new_password, fresh);
        type(screen, R.id.et_new_password_again, again);
        tap(screen.findViewById(R.id.rel_sure));
    }

    @Test
    public void changesTheLoginPasswordThenLogsOut() {
        // A member with its own number is created per test, so the password change in one test
        // can't break the other's login.
        Store.Member me = server.store.newMember("13614010013", RxTool.Md5("123456"));
        loginAs(me.mobile, "123456");
        TimiSettingActivity settings = start(TimiSettingActivity.class, new Intent());
        tap(settings.findViewById(R.id.rel_password_manager));
        UserPasswordManagerActivity passwords = start(UserPasswordManagerActivity.class, started(settings));
        tap(passwords.findViewById(R.id.rel_modify_login_password));
        ModifyLoginPasswordActivity screen = start(ModifyLoginPasswordActivity.class, started(passwords));

        // On success the user is logged out and sent to the main screen; the server is then asked
        // directly to log in with the old and the new password.
        submit(screen, "123456", "654321", "654321");
        assertFalse(TimiApplication.getInstance().isLogin());
        assertEquals(MainActivity.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(call(h -> HttpApi.login(me.mobile, RxTool.Md5("123456"), h)).contains("账号或密码错误"));
        assertTrue(call(h -> HttpApi.login(me.mobile, RxTool.Md5("654321"), h)).contains("access_token"));
    }

    @Test
    public void aWrongOldPasswordOrMismatchedNewOnesAreRefused() {
        Store.Member me = server.store.newMember("13614010014", RxTool.Md5("123456"));
        loginAs(me.mobile, "123456");
        ModifyLoginPasswordActivity screen = start(ModifyLoginPasswordActivity.class, new Intent());

        // The mismatch check comes first: 654321 against 654322 is refused before the old password
        // is looked at.
        submit(screen, "123456", "654321", "654322");
        assertEquals("新密码与确认密码不一致,请确认", ShadowToast.getTextOfLatestToast());
        submit(screen, "111111", "654321", "654321");
        assertEquals("原密码不正确！", ShadowToast.getTextOfLatestToast());
        // Neither refusal changes the stored hash or the login.
        assertEquals(RxTool.Md5("123456"), me.password);
        assertTrue(TimiApplication.getInstance().isLogin());
    }
}
