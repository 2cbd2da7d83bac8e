/*
 * Drives the phone-entry login screen under Robolectric against the test server that AppTestCase
 * provides. The helper next types a number, taps the next button and returns the intent the screen
 * started, so each test reads the routing decision from that intent. A number the server already
 * holds goes to password login, an unknown one goes to registration, and empty or too-short input
 * starts nothing. The last test follows a stored session the server does not accept: the main
 * screen's Me tab leads to phone entry, then password login, and back to the main screen.
 */
package com.garratra.auction.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.ui.login.activity.NewUserRegisterActivity;
import com.garratra.auction.ui.login.activity.OldUserPwdLoginActivity;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.utils.SPUtils;
import com.garratra.auction.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TimiLoginActivityTest extends AppTestCase {

    /**
     * Returns null when the tap starts no activity, which is how the refusal test sees that a
     * number was rejected.
     */
    private Intent next(TimiLoginActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_login)).setText(phone);
        tap(screen.findViewById(R.id.rel_next));
        return started(screen);
    }

    @Test
    public void knownPhoneGoesToPasswordLoginNewPhoneToRegistration() {
        TimiLoginActivity screen = start(TimiLoginActivity.class, new Intent());
        // The test relies on the server knowing 13800138000 and not knowing 13700000901, and on
        // both screens receiving the typed number as the "phone" extra.
        Intent known = next(screen, "13800138000");
        assertEquals(OldUserPwdLoginActivity.class.getName(), known.getComponent().getClassName());
        assertEquals("13800138000", known.getStringExtra("phone"));
        Intent fresh = next(screen, "13700000901");
        assertEquals(NewUserRegisterActivity.class.getName(), fresh.getComponent().getClassName());
        assertEquals("13700000901", fresh.getStringExtra("phone"));
    }

    @Test
    public void emptyOrShortPhoneIsRefused() {
        TimiLoginActivity screen = start(TimiLoginActivity.class, new Intent());
        // Empty input gets its own message; "1380013800" has ten digits, one under the eleven the
        // second message asks for, so it is refused for length instead.
        assertNull(next(screen, ""));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(next(screen, "1380013800"));
        assertEquals("手机号码不足11位,请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredTokenOpensLoginWhichLeadsBackToMain() {
        // Seeds a stored session whose token the test server does not recognise, with the
        // logged-in and first-open flags set, so the Me tap takes the expired-session path rather
        // than the plain not-logged-in one.
        SPUtils.put(context, "access_token", "expired");
        SPUtils.put(context, "uid", 1);
        SharedPreferencesUtils.setParam(context, "islogin", true);
        RxSPTool.putBoolean(context, "first_open", true);
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.btn_main_me));

        // The main screen may start other activities first, such as its permission request, so
        // started intents are drained until the login one turns up; if it never comes,
        // getNextStartedActivity returns null and the loop throws.
        Intent expired = shadowOf(main.getApplication()).getNextStartedActivity();
        while (!expired.getComponent().getClassName().equals(TimiLoginActivity.class.getName())) {
            expired = shadowOf(main.getApplication()).getNextStartedActivity();
        }
        assertEquals("403", expired.getStringExtra("type"));
        assertTrue((expired.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The "403" type has to survive phone entry so that password login still knows it was
        // reached from an expiry.
        Intent password = next(start(TimiLoginActivity.class, expired), "13800138000");
        assertEquals("403", password.getStringExtra("type"));
        OldUserPwdLoginActivity login = start(OldUserPwdLoginActivity.class, password);
        ((EditText) login.findViewById(R.id.et_old_user_pwd)).setText("123456");
        tap(login.findViewById(R.id.rel_login));
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        // The newly stored access_token must resolve on the server to the member who logged in.
        assertEquals(server.store.byToken((String) SPUtils.get(context, "access_token", "")).mobile, "13800138000");
    }
}
