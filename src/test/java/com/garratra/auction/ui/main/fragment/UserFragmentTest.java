/*
 * Robolectric tests of the personal-centre tab of MainActivity, run against the test backend's
 * member store. In each test a member is created or looked up, and the private me helper logs in
 * as that member, starts MainActivity and switches to the me tab. The tests then tap views and
 * check the Intent the activity started, the latest toast, or the dialogs shown. The
 * call-permission test depends on order: the service button is tapped once before CALL_PHONE is
 * granted and once after.
 */
package com.garratra.auction.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.ui.main.bean.GetUserInfoBean;
import com.garratra.auction.ui.me.attention.activity.UserAttentionManagerActivity;
import com.garratra.auction.ui.me.exchange.UserExChangeManagerActivity;
import com.garratra.auction.ui.me.extension.activity.UserExtensionManagerActivity;
import com.garratra.auction.ui.me.invitaationcode.UserInvitationCodeActivity;
import com.garratra.auction.ui.me.membership.activity.MemberShipInterestsActivity;
import com.garratra.auction.ui.me.userinfo.activity.UserInfoManagerActivity;
import com.garratra.auction.ui.me.wallet.UserWalletManagerActivity;
import com.garratra.auction.ui.order.MyOrderManagerActivity;
import com.garratra.auction.ui.settting.TimiSettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

public class UserFragmentTest extends AppTestCase {

    @Test
    public void meShowsTheProfileAndEachButtonOpensItsScreen() {
        // The stored password is the MD5 of 123456, the same plain password that me passes to
        // loginAs; no name is set, so the name view must show the placeholder text.
        Store.Member me = server.store.newMember("13700100011", RxTool.Md5("123456"));
        me.consum_point = "35";
        // Two shop follows make the attention count read 2; the collect count stays 0 because
        // nothing is collected.
        me.shopFollows.add(1);
        me.shopFollows.add(2);
        MainActivity main = me(me);
        assertEquals("请设置昵称", shownText(main, R.id.tv_name));
        assertEquals(me.mobile, shownText(main, R.id.tv_user_phone));
        assertEquals("2", shownText(main, R.id.tv_attention_num));
        assertEquals("0", shownText(main, R.id.tv_collect_num));
        assertEquals("35", shownText(main, R.id.tv_point_num));

        tap(main.findViewById(R.id.rel_user_info));
        Intent info = started(main);
        assertEquals(UserInfoManagerActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(me.mobile, ((GetUserInfoBean.DataBean) info.getSerializableExtra("userBean")).getMobile());
        // Each row pairs a view id with what tapping it opens. A Class means that activity; a
        // String means MyOrderManagerActivity with that string as the orderState extra, so both
        // all-order entries expect 100.
        Object[][] buttons = {{R.id.iv_setting, TimiSettingActivity.class}, {R.id.lin_my_attention, UserAttentionManagerActivity.class},
                {R.id.btn_member_interests, MemberShipInterestsActivity.class}, {R.id.btn_my_wallet, UserWalletManagerActivity.class},
                {R.id.btn_my_extension, UserExtensionManagerActivity.class}, {R.id.btn_my_duihuan, UserExChangeManagerActivity.class},
                {R.id.btn_all_order, "100"}, {R.id.ll_all_order, "100"}, {R.id.btn_payment, "0"}, {R.id.btn_send, "1"}, {R.id.btn_shipped, "2"}};
        for (Object[] button : buttons) {
            tap(main.findViewById((Integer) button[0]));
            Intent opened = started(main);
            boolean order = button[1] instanceof String;
            assertEquals(order ? MyOrderManagerActivity.class.getName() : ((Class<?>) button[1]).getName(), opened.getComponent().getClassName());
            if (order) assertEquals(button[1], opened.getStringExtra("orderState"));
        }
        // btn_evaluate is checked by its toast, not by a started Intent.
        tap(main.findViewById(R.id.btn_evaluate));
        assertEquals("暂未开放,敬请期待!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invitationNeedsACardAndServiceCallsTheServersNumber() {
        // 13800138000 is a member the store already holds, so it is looked up rather than created.
        MainActivity main = me(server.store.byMobile("13800138000"));
        tap(main.findViewById(R.id.btn_invitation_code));
        assertEquals(UserInvitationCodeActivity.class.getName(), started(main).getComponent().getClassName());

        tap(main.findViewById(R.id.btn_my_service));
        // Before the permission is granted, no shown dialog may hold the number view; with no
        // dialogs shown at all, the loop passes.
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertNull(shown.findViewById(R.id.rx_content));
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(main.findViewById(R.id.btn_my_service));
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals(server.store.customerServiceTel, ((TextView) call.findViewById(R.id.rx_content)).getText().toString());
        tap(call.findViewById(R.id.rx_sure));
        Intent dial = started(main);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + server.store.customerServiceTel, dial.getDataString());
    }

    @Test
    public void aServiceReplyWithoutTheNumberShowsNoDialog() {
        MainActivity main = me(server.store.byMobile("13800138000"));
        // Makes the service-number request, matched by this path pattern, answer without a data
        // part, so even the tap after the grant must show no number dialog.
        AuctionFragmentTest.answerWithoutData(".*/queryCustomerServiceTel");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(main.findViewById(R.id.btn_my_service));
        for (Dialog shown : ShadowDialog.getShownDialogs()) assertNull(shown.findViewById(R.id.rx_content));
    }

    /**
     * Clicks the me tab directly, then idles so queued work runs before callers read the tab's
     * views.
     */
    private MainActivity me(Store.Member member) {
        loginAs(member.mobile, "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_main_me).performClick();
        idle();
        return main;
    }

    /**
     * Visibility is asserted first, so a hidden view with matching text still fails the test.
     */
    private static String shownText(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertTrue(view.isShown());
        return view.getText().toString();
    }
}
