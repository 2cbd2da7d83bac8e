/*
 * Checks what the wallet screen shows from the backend's figures and how its entries behave.
 * Balances come from store members: a seeded member with frozen bid deposits, a new member without
 * a card, and members set up with a bound card by WalletTestCase. The fake clock set by atHour
 * decides whether recharge and cash-out are within service hours. With the offline flag set before
 * the wallet info arrives, tapping the entries must start nothing.
 */
package com.garratra.auction.ui.me.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.me.wallet.activity.AddBankCardActivity;
import com.garratra.auction.ui.me.wallet.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.Store;

public class UserWalletManagerActivityTest extends WalletTestCase {

    @Test
    public void showsTheServersBalanceWithDepositsFrozenForBidsAndRewardsBeingCredited() {
        // A seeded member; the assertions read balance and frozen from the store so they follow
        // whatever the seed holds.
        Store.Member wang = server.store.byMobile("13800138000");
        loginAs("13800138000", "123456");
        // The same flag the card binding screen sets after a successful bind.
        RxSPTool.putBoolean(context, "first_add_bank_card", true);
        UserWalletManagerActivity wallet = start(UserWalletManagerActivity.class, new Intent());

        // Precondition: the seed must freeze some deposit, otherwise the frozen part of the total
        // is not exercised.
        assertTrue(wang.frozen.signum() > 0);
        // The headline total adds available, frozen and the 12.00 being credited; for example
        // balance 100, frozen 50 shows 162.00.
        assertEquals(Store.money(wang.balance.add(wang.frozen).add(new BigDecimal("12"))), text(wallet, R.id.tv_my_price));
        assertEquals("可用: " + Store.money(wang.balance) + "    冻结: " + Store.money(wang.frozen), text(wallet, R.id.tv_other_money));
        assertEquals("入账中: 12.00", text(wallet, R.id.tv_wait_entry_amt));
        // 17.00 is the sum of this member's two rewards, 12.00 and 5.00, which the reward list
        // test shows.
        assertEquals("17.00", text(wallet, R.id.tv_reward));
    }

    @Test
    public void withoutACardItAsksForOneAndOutsideTheHoursItTellsThem() throws ReflectiveOperationException {
        server.store.newMember("16613130102", RxTool.Md5("123456"));
        loginAs("16613130102", "123456");
        // Noon lies inside the 8:40 to 20:00 window, so only the missing card triggers a prompt.
        atHour(12);
        UserWalletManagerActivity wallet = start(UserWalletManagerActivity.class, new Intent());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("请先添加银行卡", ((TextView) ask.findViewById(R.id.rx_content)).getText().toString());
        // Confirming the prompt should start the card binding screen.
        tap(ask.findViewById(R.id.rx_sure));
        assertEquals(AddBankCardActivity.class.getName(), started(wallet).getComponent().getClassName());
        // Closing the notice bar hides it.
        tap(wallet.findViewById(R.id.iv_notice));
        assertEquals(View.GONE, wallet.findViewById(R.id.rel_notice).getVisibility());

        atHour(22);
        wallet = start(UserWalletManagerActivity.class, new Intent());
        // The same dialog object is still the latest, so reopening the wallet showed no new card
        // prompt.
        assertSame(ask, ShadowDialog.getLatestDialog());
        // The notice stays hidden on a newly started wallet, so its dismissal outlives the screen.
        assertEquals(View.GONE, wallet.findViewById(R.id.rel_notice).getVisibility());
        // At 22:00 recharge is outside the hours and must show the hours dialog instead of opening
        // recharge.
        tap(wallet.findViewById(R.id.rel_recharge));
        Dialog hours = ShadowDialog.getLatestDialog();
        assertTrue(hours.isShowing());
        assertEquals("绑卡、保证金预缴和提现时间为每日8:40到20:00", ((TextView) hours.findViewById(R.id.rx_content)).getText().toString());
    }

    @Test
    public void rechargeShowsTheVirtualAccountAndTheBanksTransferToItIsCredited() throws ReflectiveOperationException {
        memberWithCard("16613130103", "0");
        atHour(12);
        UserWalletManagerActivity wallet = start(UserWalletManagerActivity.class, new Intent());
        tap(wallet.findViewById(R.id.rel_recharge));
        RechargeActivity recharge = start(RechargeActivity.class, started(wallet));
        String account = text(recharge, R.id.tv_bank_num);
        // Copying is expected to put exactly the displayed account number on the clipboard.
        tap(recharge.findViewById(R.id.tv_copy_bank_num));
        assertEquals("复制成功", toast());
        assertEquals(account, context.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());

        // Simulates the bank crediting the virtual account; spaces are removed because the
        // displayed number is grouped with spaces.
        call(h -> HttpApi.myOkHttp.post().url(server.baseUrl + "bank/transfer")
                .addParam("bank_virtual_no", account.replace(" ", "")).addParam("amount", "200").enqueue(h));
        wallet = start(UserWalletManagerActivity.class, new Intent());
        // A balance of 0 plus the 200 transfer shows 200.00 available with nothing frozen.
        assertEquals("可用: 200.00    冻结: 0.00", text(wallet, R.id.tv_other_money));
    }

    @Test
    public void withNothingBeingCreditedOrBeforeTheWalletArrivedItNeitherCrashesNorOpensAnEntry() {
        memberWithCard("13529000601", "0");
        atHour(12);
        UserWalletManagerActivity wallet = start(UserWalletManagerActivity.class, new Intent());
        // With nothing being credited, zero still displays with two decimals.
        assertEquals("入账中: 0.00", text(wallet, R.id.tv_wait_entry_amt));
        // Offline from here on, so this wallet never gets its info; each entry tap must then do
        // nothing rather than start a screen or crash.
        offline = true;
        wallet = start(UserWalletManagerActivity.class, new Intent());
        for (int entry : new int[]{R.id.rel_bank, R.id.rel_recharge, R.id.rel_cash_out}) tap(wallet.findViewById(entry));
        assertNull(started(wallet));
    }
}
