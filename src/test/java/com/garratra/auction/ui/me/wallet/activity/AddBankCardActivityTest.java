/*
 * Drives the card binding screen against the in-process backend for a new member without a card. A
 * successful bind chooses a bank from the bank list screen and a region from the city dialog,
 * fills the form including an SMS code the server issued, and sets a pay password; afterwards the
 * member's card shows on the bank screen. Bad bank numbers, ID numbers and card data must be
 * refused without binding. The bank list is paged through failures and a search using extra banks
 * added to the store and removed again afterwards.
 */
package com.garratra.auction.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.R;
import com.garratra.auction.tool.RxDataTool;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.me.wallet.WalletTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddBankCardActivityTest extends WalletTestCase {
    /**
     * Set by open and torn down by close after each test, so every test must call open first.
     */
    private ActivityController<AddBankCardActivity> controller;
    private AddBankCardActivity activity;

    /** Opens the screen for a new member with no card, as the wallet's "添加" does. */
    private Store.Member open(String mobile) {
        Store.Member member = server.store.newMember(mobile, RxTool.Md5("123456"));
        loginAs(mobile, "123456");
        // setup drives the activity through create, start and resume; the controller is kept so
        // close can finish its lifecycle.
        controller = Robolectric.buildActivity(AddBankCardActivity.class, new Intent()).setup();
        activity = controller.get();
        idle();
        return member;
    }

    @After
    public void close() {
        // Pauses, stops and destroys the screen opened by open.
        controller.pause().stop().destroy();
    }

    private void fill(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the card's data, an SMS code the server issued, and the pay password twice, then taps 确定. */
    private void bind(String bankId, String cardNo, String idNo, String payPassword) throws ReflectiveOperationException {
        fill(R.id.et_bank_card_num, bankId);
        fill(R.id.et_bank_num, cardNo);
        fill(R.id.et_user_name, "李四");
        fill(R.id.et_user_id, idNo);
        fill(R.id.et_bank_phone, "13612345678");
        tap(activity.findViewById(R.id.rel_send_code));
        fill(R.id.et_verify_code, server.smsCode(activity.marketAcctNo));
        fill(R.id.et_new_password, payPassword);
        fill(R.id.et_new_password_again, payPassword);
        tap(activity.findViewById(R.id.rel_sure));
    }

    @Test
    public void bindsACardWithThePayPasswordAndTheBankScreenShowsIt() throws ReflectiveOperationException {
        Store.Member member = open("16613130001");
        tap(activity.findViewById(R.id.rel_choose_bank));
        ChooseBankActivity chooser = start(ChooseBankActivity.class, started(activity));
        RecyclerView banks = chooser.findViewById(R.id.timi_recycler_view);
        // Picks the first bank in the list, which is expected to be 中国工商银行, and the chooser must
        // close.
        tap(banks.getChildAt(0).findViewById(R.id.rel_content));
        assertTrue(chooser.isFinishing());
        assertEquals("中国工商银行", ((TextView) activity.findViewById(R.id.tv_bank_name)).getText().toString());
        tap(activity.findViewById(R.id.rel_choose_pro));
        // Confirms the city dialog without changing its default selection, which yields 北京市-北京市.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rx_city_sure));
        assertEquals("北京市-北京市", ((TextView) activity.findViewById(R.id.tv_pro_name)).getText().toString().trim());

        bind("102100012345", "6222020200998877665", "110105199003071239", "654321");
        // Runs the screen's inner Task once on this thread before idling, instead of waiting for
        // it to be scheduled.
        activity.new Task().run();
        idle();

        assertEquals("绑定成功", toast());
        assertTrue(activity.isFinishing());
        // A successful bind sets the flag the wallet screen reads.
        assertTrue(RxSPTool.getBoolean(context, "first_add_bank_card"));
        // The member stores the MD5 of the pay password in lower case.
        assertEquals(RxTool.Md5("654321").toLowerCase(), member.payPassword);
        // The bank screen, opened with the member's fund number, should show the bound bank and
        // the grouped card number.
        UserBankManagerActivity bank = start(UserBankManagerActivity.class, new Intent().putExtra("fundNo", member.fund_no));
        assertEquals("中国工商银行", ((TextView) bank.findViewById(R.id.tv_bank_name)).getText().toString());
        assertEquals(RxDataTool.formatCard("6222020200998877665"), ((TextView) bank.findViewById(R.id.tv_bank_num)).getText().toString());
    }

    @Test
    public void refusesABadIdNumberAndCardDataTheBankWontTake() throws ReflectiveOperationException {
        Store.Member member = open("16613130002");
        // Eleven digits is one short of a bank branch number, which the screen rejects before
        // anything else.
        bind("10210001234", "6222020200998877665", "440305198512154561", "654321");
        assertEquals("请输入正确的12位联行号", toast());

        // The ID number differs from the accepted one only in its last, check character, so the ID
        // check fails.
        bind("102100012345", "6222020200998877665", "440305198512154562", "654321");
        assertEquals("身份证号码有误", toast());

        // A branch number the bank check does not accept, then a card number too short to pass it;
        // both give the same toast.
        bind("999100012345", "6222020200998877665", "440305198512154561", "654321");
        assertEquals("银行校验失败", toast());
        bind("102100012345", "62220202", "440305198512154561", "654321");
        assertEquals("银行校验失败", toast());
        // After all four refusals the card is still unbound and the screen stays open.
        assertEquals("0", member.card_state);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theBankListPagesOnPastAFailedFirstQueryAFailedPageAndASearch() throws ReflectiveOperationException {
        List<Map<String, Object>> banks = new ArrayList<>();
        // 41 extra banks whose names all contain 村镇, with distinct bank numbers from 314100000010
        // to 314100000050.
        for (int i = 0; i < 41; i++) banks.add(BackendServer.map("bank_name", "村镇银行" + i, "bank_number", "3141000000" + (10 + i)));
        server.store.banks.addAll(banks);
        // The added banks are removed in finally, so the store's bank list is restored whether or
        // not the assertions pass.
        try {
            open("13529000301");
            tap(activity.findViewById(R.id.rel_choose_bank));
            Intent choose = started(activity);
            offline = true;
            // A first chooser whose initial pull fails offline; a second one is then started from
            // the same intent once back online.
            pull(start(ChooseBankActivity.class, choose).findViewById(R.id.home_refresh), true);
            offline = false;
            ChooseBankActivity chooser = start(ChooseBankActivity.class, choose);
            View refresh = chooser.findViewById(R.id.home_refresh);
            RecyclerView list = chooser.findViewById(R.id.timi_recycler_view);
            loadMore(refresh, list);
            // After one further page the list holds 40 banks.
            assertEquals(40, list.getAdapter().getItemCount());
            EditText search = chooser.findViewById(R.id.et_search);
            search.setText("村镇");
            // Searching 村镇 restarts the list on the 41 added banks.
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            idle();
            loadMore(refresh, list);
            assertEquals(40, list.getAdapter().getItemCount());
            // The page after 40 first fails and is then retried, after which all 41 matches are
            // shown.
            loadMoreAfterAFailure(refresh, list);
            assertEquals(41, list.getAdapter().getItemCount());
        } finally {
            server.store.banks.removeAll(banks);
        }
    }
}
