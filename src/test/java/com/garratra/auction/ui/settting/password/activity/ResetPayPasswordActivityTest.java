/*
 * Walks the pay-password reset: a code is sent, then the code and the ID number lead on to a
 * finish screen, where the new password is typed twice. The code is read back from the test server
 * for the member's mobile, and the stored pay password is compared as an MD5 hash.
 */
package com.garratra.auction.ui.settting.password.activity;

import static com.garratra.auction.ui.settting.password.activity.ModifyLoginPasswordActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class ResetPayPasswordActivityTest extends AppTestCase {

    @Test
    public void anSmsCodeAndTheIdNumberLetANewPayPasswordBeSet() {
        Store.Member me = server.store.newMember("13614010016", RxTool.Md5("123456"));
        me.id_no = "110101199001011235";
        me.payPassword = RxTool.Md5("112233");
        loginAs(me.mobile, "123456");

        // The code is sent from one screen, and the entries are typed on a fresh screen
        // afterwards.
        tap(start(ResetPayPasswordActivity.class, new Intent()).findViewById(R.id.rel_send_code));
        ResetPayPasswordActivity screen = start(ResetPayPasswordActivity.class, new Intent());
        // Picks a code sure to be wrong: "000001" if the real code happens to be "000000",
        // otherwise "000000".
        type(screen, R.id.et_verify_code, "000000".equals(server.smsCode(me.mobile)) ? "000001" : "000000");
        type(screen, R.id.et_user_id, me.id_no);
        tap(screen.findViewById(R.id.rel_next));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        screen = start(ResetPayPasswordActivity.class, new Intent());
        type(screen, R.id.et_verify_code, server.smsCode(me.mobile));
        type(screen, R.id.et_user_id, me.id_no);
        tap(screen.findViewById(R.id.rel_next));
        Intent next = started(screen);
        assertEquals(ResetPayPasswordFinishActivity.class.getName(), next.getComponent().getClassName());

        // The finish screen is built from the intent the first screen started, so it gets whatever
        // that screen passed on.
        ResetPayPasswordFinishActivity finish = start(ResetPayPasswordFinishActivity.class, next);
        type(finish, R.id.et_new_password, "778899");
        type(finish, R.id.et_new_password_again, "778899");
        tap(finish.findViewById(R.id.rel_sure));
        assertEquals(RxTool.Md5("778899"), me.payPassword);
        assertTrue(finish.isFinishing());
    }
}
