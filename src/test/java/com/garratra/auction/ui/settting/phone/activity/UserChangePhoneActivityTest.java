/*
 * Walks the phone change: a code sent to the current number unlocks a finish screen, and there a
 * code sent to the new number completes the change. After the change both the member record and
 * the locally saved username hold the new number.
 */
package com.garratra.auction.ui.settting.phone.activity;

import static com.garratra.auction.ui.settting.password.activity.ModifyLoginPasswordActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.utils.SPUtils;

import org.junit.Test;

import backend.Store;

public class UserChangePhoneActivityTest extends AppTestCase {

    @Test
    public void theOldNumbersCodeThenTheNewNumbersCodeChangeThePhone() {
        Store.Member me = server.store.newMember("13614010017", RxTool.Md5("123456"));
        loginAs(me.mobile, "123456");

        UserChangePhoneActivity screen = start(UserChangePhoneActivity.class, new Intent());
        assertEquals(me.mobile, ((TextView) screen.findViewById(R.id.tv_user_phone)).getText().toString());
        tap(screen.findViewById(R.id.rel_send_code));
        // A fresh screen is opened after the code is sent, and the code is read back from the test
        // server for the old number.
        screen = start(UserChangePhoneActivity.class, new Intent());
        type(screen, R.id.et_verify_code, server.smsCode(me.mobile));
        tap(screen.findViewById(R.id.rel_next));
        Intent next = started(screen);
        assertEquals(UserChangePhoneFinishActivity.class.getName(), next.getComponent().getClassName());

        UserChangePhoneFinishActivity finish = start(UserChangePhoneFinishActivity.class, next);
        type(finish, R.id.et_new_phone, "13614010018");
        tap(finish.findViewById(R.id.rel_send_code));
        // The finish screen is rebuilt from the same intent after the code for the new number is
        // sent, so the number is typed once more before the code.
        finish = start(UserChangePhoneFinishActivity.class, next);
        type(finish, R.id.et_new_phone, "13614010018");
        type(finish, R.id.et_verify_code, server.smsCode("13614010018"));
        tap(finish.findViewById(R.id.rel_sure));
        assertEquals("13614010018", me.mobile);
        // The username stored locally must follow the new number too.
        assertEquals("13614010018", SPUtils.get(context, "username", ""));
        assertTrue(finish.isFinishing());
    }
}
