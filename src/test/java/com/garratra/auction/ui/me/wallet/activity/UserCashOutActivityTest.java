/*
 * Checks the cash-out flow from the wallet entry through the amount screen, its confirmation
 * dialog and the pay password screen to the success screen. The amount field limits input to two
 * decimals and the screen shows the fee fetched from the server before confirming. Wrong pay
 * passwords and amounts above the available balance must leave the balance unchanged. If the fee
 * rule cannot be fetched, the amount screen closes.
 */
package com.garratra.auction.ui.me.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.me.success.UserBuyOrCashOutSuccessActivity;
import com.garratra.auction.ui.me.wallet.UserWalletManagerActivity;
import com.garratra.auction.ui.me.wallet.WalletTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

public class UserCashOutActivityTest extends WalletTestCase {

    /** The cash-out screen as the wallet opens it, within the hours; the amount typed. */
    private UserCashOutActivity openWith(String amount) throws ReflectiveOperationException {
        // Noon is inside the service hours, so the wallet opens the cash-out screen rather than
        // the hours dialog.
        atHour(12);
        UserWalletManagerActivity wallet = start(UserWalletManagerActivity.class, new Intent());
        tap(wallet.findViewById(R.id.rel_cash_out));
        UserCashOutActivity cashOut = start(UserCashOutActivity.class, started(wallet));
        ((EditText) cashOut.findViewById(R.id.et_input_money)).setText(amount);
        return cashOut;
    }

    /** Confirms the amount and types the pay password on the next screen. */
    private UserCashOutInputPasswordActivity confirm(UserCashOutActivity cashOut, String payPassword) throws ReflectiveOperationException {
        // Taps confirm and accepts the dialog, which starts the password screen; the password is
        // then typed and submitted there.
        tap(cashOut.findViewById(R.id.rel_sure));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rx_sure));
        UserCashOutInputPasswordActivity password = start(UserCashOutInputPasswordActivity.class, started(cashOut));
        ((EditText) password.findViewById(R.id.c_edit_text_view_circle)).setText(payPassword);
        tap(password.findViewById(R.id.rel_sure));
        return password;
    }

    @Test
    public void cashOutTakesTheAmountWithItsFeeFromTheBalanceOnThePayPassword() throws ReflectiveOperationException {
        Store.Member member = memberWithCard("16613130201", "1000");
        // "800.555" is cut to 800.55, and the fee shown is 4.00.
        UserCashOutActivity cashOut = openWith("800.555");
        assertEquals("800.55", ((EditText) cashOut.findViewById(R.id.et_input_money)).getText().toString());
        assertEquals("手续费   ¥4.00", ((TextView) cashOut.findViewById(R.id.tv_service_charge)).getText().toString());
        tap(cashOut.findViewById(R.id.rel_sure));
        Dialog sure = ShadowDialog.getLatestDialog();
        // The amount that arrives is 800.55 minus the 4.00 fee, 796.55.
        assertEquals("需扣除手续费¥4.00，实际到账¥796.55", ((TextView) sure.findViewById(R.id.rx_content)).getText().toString());
        // This dialog is dismissed because confirm taps rel_sure again and works with the dialog
        // that tap opens.
        sure.dismiss();

        UserCashOutInputPasswordActivity password = confirm(cashOut, "112233");
        // 1000 less the 800.55 requested leaves 199.45.
        assertEquals("199.45", Store.money(member.balance));
        assertTrue(cashOut.isFinishing() && password.isFinishing());
        UserBuyOrCashOutSuccessActivity success = start(UserBuyOrCashOutSuccessActivity.class, started(password));
        assertEquals("提现成功!", ((TextView) success.findViewById(R.id.tv_success_type)).getText().toString());
    }

    @Test
    public void refusesAWrongPayPasswordAndAmountsAboveTheBalance() throws ReflectiveOperationException {
        Store.Member member = memberWithCard("16613130202", "100");
        // 100.01 exceeds the balance of 100 by one cent, so the excess warning shows and confirm
        // is disabled.
        UserCashOutActivity cashOut = openWith("100.01");
        assertEquals(View.VISIBLE, cashOut.findViewById(R.id.ll_bottom_excess).getVisibility());
        assertFalse(cashOut.findViewById(R.id.rel_sure).isEnabled());

        ((EditText) cashOut.findViewById(R.id.et_input_money)).setText("50");
        // A valid amount, but the wrong pay password.
        UserCashOutInputPasswordActivity password = confirm(cashOut, "000000");
        assertEquals("支付密码错误", toast());
        // The password screen starts nothing, and the balance stays at 100.00.
        assertNull(started(password));
        assertEquals("100.00", Store.money(member.balance));

        // Calling the server directly, 99.00 plus the 2.00 fee makes 101, above the balance of
        // 100, and the server refuses with status 500.
        assertEquals("500 提现金额超过可用余额", call(h -> HttpApi.cashRequest(password.loginToken, member.fund_no,
                member.card_no, RxTool.Md5("112233"), "99.00", "2.00", h)));
    }

    @Test
    public void aFeeRuleThatFailsToArriveEndsTheCashOut() {
        memberWithCard("13529000701", "100");
        atHour(12);
        UserWalletManagerActivity wallet = start(UserWalletManagerActivity.class, new Intent());
        tap(wallet.findViewById(R.id.rel_cash_out));
        // Going offline only after the wallet has loaded makes the fee rule request on the
        // cash-out screen fail.
        offline = true;
        UserCashOutActivity cashOut = start(UserCashOutActivity.class, started(wallet));
        assertEquals("获取手续费失败,请重试", toast());
        assertTrue(cashOut.isFinishing());
    }
}
