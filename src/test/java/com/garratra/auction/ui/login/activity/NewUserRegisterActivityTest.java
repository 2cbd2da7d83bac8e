/*
 * Covers registration of a number the server does not know. Opening the screen with a "phone"
 * extra sends a code straight away, as the countdown label shows on arrival. A correct code moves
 * to the password screen with type "new". There a five-character password is refused before any
 * member exists, and a six-character one creates the member, stores its MD5, logs in and returns
 * to the main screen. The second test checks a wrong code and the resend after the countdown.
 */
package com.garratra.auction.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class NewUserRegisterActivityTest extends AppTestCase {

    /**
     * The label exactly as shown while counting, leading space included, because the tests compare
     * it with equals.
     */
    private static final String COUNTING = " 60秒后可重新发送验证码";

    private static NewUserRegisterActivity open(String phone) {
        return start(NewUserRegisterActivity.class, new Intent().putExtra("phone", phone));
    }

    /**
     * Idles the main looper after typing so that whatever the screen does in response to the text
     * has run before the next assertion.
     */
    private static void enter(EditText field, String text) {
        field.setText(text);
        idle();
    }

    @Test
    public void theSentCodeLeadsToAPasswordThatRegistersAndLogsIn() {
        String phone = "13700000911";
        NewUserRegisterActivity screen = open(phone);
        // A label that is already counting on arrival means the code went out on open, without any
        // tap.
        assertEquals(COUNTING, ((TextView) screen.findViewById(R.id.tv_send_again)).getText().toString());
        enter(screen.findViewById(R.id.verify_code_view), server.smsCode(phone));
        Intent next = started(screen);
        assertEquals("new", next.getStringExtra("type"));

        SettingNewPassWordActivity password = start(SettingNewPassWordActivity.class, next);
        enter(password.findViewById(R.id.et_set_new_pwd), "abc12");
        tap(password.findViewById(R.id.rel_login));
        assertEquals("密码不得少于6位", ShadowToast.getTextOfLatestToast());
        // "abc12" has five characters, one under the minimum the message names, and the refusal
        // must happen before any member is created.
        assertNull(server.store.byMobile(phone));

        enter(password.findViewById(R.id.et_set_new_pwd), "abc123");
        tap(password.findViewById(R.id.rel_login));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started(password).getComponent().getClassName());
        // The server keeps the MD5 of the password, not the plain text.
        assertEquals(RxTool.Md5("abc123"), server.store.byMobile(phone).password);
        assertEquals(phone, server.store.byToken((String) SPUtils.get(context, "access_token", "")).mobile);
    }

    @Test
    public void wrongCodeIsRefusedAndAfterTheCountdownResendSendsAnother() {
        String phone = "13700000912";
        NewUserRegisterActivity screen = open(phone);
        String first = server.smsCode(phone);
        // Chooses a code that is sure to differ from the real one, whatever the server sent.
        enter(screen.findViewById(R.id.verify_code_view), first.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started(screen));

        TextView resend = screen.findViewById(R.id.tv_send_again);
        // Sixty-one seconds outlasts the 60-second countdown, so the label switches to the resend
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", resend.getText().toString());
        tap(resend);
        assertNotEquals(first, server.smsCode(phone));
        assertEquals(COUNTING, resend.getText().toString());
    }
}
