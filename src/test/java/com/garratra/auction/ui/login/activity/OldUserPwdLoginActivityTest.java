/*
 * Tests password login for a number that is already a member. A correct password stores the token,
 * uid, username and logged-in flag and returns to the main screen. Empty or wrong passwords start
 * nothing and store no token, and the eye icon toggles masking. Each test assigns screen before
 * calling logIn, which types the password, taps login and returns the started intent or null.
 */
package com.garratra.auction.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.utils.SPUtils;
import com.garratra.auction.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OldUserPwdLoginActivityTest extends AppTestCase {

    /**
     * Must be set by the test before logIn, which reads it.
     */
    private OldUserPwdLoginActivity screen;

    private Intent logIn(String password) {
        ((EditText) screen.findViewById(R.id.et_old_user_pwd)).setText(password);
        tap(screen.findViewById(R.id.rel_login));
        return started(screen);
    }

    @Test
    public void passwordLoginKeepsTheUserAndReturnsToMain() {
        screen = start(OldUserPwdLoginActivity.class, new Intent().putExtra("phone", "13900139000"));
        Intent main = logIn("123456");

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("13900139000", server.store.byToken((String) SPUtils.get(context, "access_token", "")).mobile);
        // The stored uid must equal the server's member_id for this mobile; 0 is only the default
        // passed to the lookup.
        assertEquals(server.store.byMobile("13900139000").member_id, SPUtils.get(context, "uid", 0));
        assertEquals("13900139000", SPUtils.get(context, "username", ""));
        assertTrue((Boolean) SharedPreferencesUtils.getParam(context, "islogin", false));
    }

    @Test
    public void emptyOrWrongPasswordIsRefusedAndTheEyeShowsIt() {
        screen = start(OldUserPwdLoginActivity.class, new Intent().putExtra("phone", "13900139000"));
        // An empty password is refused with its own message, different from the one for a wrong
        // password.
        assertNull(logIn(""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(logIn("654321"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login must leave no access token stored.
        assertEquals("", SPUtils.get(context, "access_token", ""));

        EditText password = screen.findViewById(R.id.et_old_user_pwd);
        // The first tap unmasks the field by replacing the PasswordTransformationMethod, and the
        // second tap puts it back.
        tap(screen.findViewById(R.id.iv_eye));
        assertTrue(!(password.getTransformationMethod() instanceof PasswordTransformationMethod));
        tap(screen.findViewById(R.id.iv_eye));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
