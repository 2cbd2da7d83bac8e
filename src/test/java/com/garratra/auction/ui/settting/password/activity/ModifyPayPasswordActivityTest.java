/*
 * Checks that the pay password changes only when the old one is right. The shared submit helper
 * fills the old, new and repeat fields, and the stored pay password is compared as an MD5 hash. A
 * fresh screen is used for the second try because a refused try leaves the first screen open.
 */
package com.garratra.auction.ui.settting.password.activity;

import static com.garratra.auction.ui.settting.password.activity.ModifyLoginPasswordActivityTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.tool.RxTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class ModifyPayPasswordActivityTest extends AppTestCase {

    @Test
    public void changesThePayPasswordGivenTheOldOne() {
        Store.Member me = server.store.newMember("13614010015", RxTool.Md5("123456"));
        me.payPassword = RxTool.Md5("112233");
        loginAs(me.mobile, "123456");

        ModifyPayPasswordActivity screen = start(ModifyPayPasswordActivity.class, new Intent());
        submit(screen, "111111", "445566", "445566");
        // This refusal ends in an ASCII "!", unlike the login screen's full-width one.
        assertEquals("原密码不正确!", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        screen = start(ModifyPayPasswordActivity.class, new Intent());
        submit(screen, "112233", "445566", "445566");
        assertEquals(RxTool.Md5("445566"), me.payPassword);
        assertTrue(screen.isFinishing());
    }
}
