/*
 * Exercises the forgotten-password flow end to end. forget creates a fresh member whose password
 * hash is the MD5 of "old123", then walks phone entry, password login and the forgot-password
 * link, keeping the first two screens in fields. Later assertions use those fields to check that
 * both screens finish and to retry passwords on the same login screen. The tests cover a correct
 * SMS code leading to a reset, a resend after the countdown, and a wrong code.
 */
package com.garratra.auction.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ForgetPassWordActivityTest extends AppTestCase {

    /**
     * Kept so the reset test can check that a successful login also finishes the phone-entry
     * screen underneath.
     */
    private TimiLoginActivity phoneScreen;
    private OldUserPwdLoginActivity login;

    private ForgetPassWordActivity forget(String phone) {
        // The store holds MD5 hashes, so the member is created with the hash of the plain password
        // that logIn later types.
        server.store.newMember(phone, RxTool.Md5("old123"));
        phoneScreen = start(TimiLoginActivity.class, new Intent());
        ((EditText) phoneScreen.findViewById(R.id.et_login)).setText(phone);
        tap(phoneScreen.findViewById(R.id.rel_next));
        login = start(OldUserPwdLoginActivity.class, started(phoneScreen));
        tap(login.findViewById(R.id.tv_forget_password));
        return start(ForgetPassWordActivity.class, started(login));
    }

    private void logIn(String password) {
        ((EditText) login.findViewById(R.id.et_old_user_pwd)).setText(password);
        tap(login.findViewById(R.id.rel_login));
    }

    @Test
    public void theSmsCodeLetsANewPasswordReplaceTheOld() {
        String phone = "13700000921";
        ForgetPassWordActivity screen = forget(phone);
        ((EditText) screen.findViewById(R.id.verify_code_view)).setText(server.smsCode(phone));
        idle();
        Intent next = started(screen);
        assertEquals("old", next.getStringExtra("type"));

        SettingNewPassWordActivity reset = start(SettingNewPassWordActivity.class, next);
        ((EditText) reset.findViewById(R.id.et_set_new_pwd)).setText("new456");
        tap(reset.findViewById(R.id.rel_login));
        assertEquals("重置成功,请重新登录", ShadowToast.getTextOfLatestToast());
        // After the reset message, only the reset screen finishes; the login screen opened by
        // forget stays up so the passwords can be retried on it.
        assertTrue(reset.isFinishing());

        // The old password must now fail and the new one succeed, which shows the server replaced
        // the stored hash.
        logIn("old123");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        logIn("new456");
        assertTrue(login.isFinishing() && phoneScreen.isFinishing());
        assertEquals(phone, server.store.byToken((String) SPUtils.get(context, "access_token", "")).mobile);
    }

    @Test
    public void resendAfterTheCountdownSendsANewCode() {
        String phone = "13700000922";
        ForgetPassWordActivity screen = forget(phone);
        String first = server.smsCode(phone);
        TextView resend = screen.findViewById(R.id.tv_send_again);
        // Sixty-one seconds lets the 60-second countdown run out with a second to spare, after
        // which the label offers a resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", resend.getText().toString());

        tap(resend);
        // The tap after the countdown must both fetch a different code from the server and restart
        // the 60-second label.
        assertNotEquals(first, server.smsCode(phone));
        assertEquals(" 60秒后可重新发送验证码", resend.getText().toString());
    }

    @Test
    public void aWrongCodeIsToldAndLeadsNowhere() {
        String phone = "13700000923";
        ForgetPassWordActivity screen = forget(phone);
        ((EditText) screen.findViewById(R.id.verify_code_view)).setText(server.smsCode(phone).equals("000000") ? "111111" : "000000");
        idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started(screen));
    }
}
