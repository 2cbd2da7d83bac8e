/*
 * Tests the order confirmation screen and its pay dialogs against the test server. The open helper
 * starts the screen for one order. A tap on the confirm area opens the dialog tagged payDetail,
 * and pay types the password and sends it. Each test then checks the order's state, the member's
 * balance and frozen amount, toasts and the next screen started. The last two tests close a pay
 * dialog before its request is answered.
 */
package com.garratra.auction.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.me.success.UserBuyOrCashOutSuccessActivity;
import com.garratra.auction.ui.me.wallet.activity.RechargeActivity;
import com.garratra.auction.ui.me.wallet.bean.GetUserWalletDispalyInfoBean;
import com.garratra.auction.ui.order.OrderTestCase;
import com.garratra.auction.ui.order.fragment.PayOrderDetailDialogFragment;
import com.garratra.auction.ui.order.fragment.PayPointOrderDetailDialogFragment;
import com.garratra.auction.ui.settting.address.UserAddressManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.Store;

public class ConfirmOrderActivityTest extends OrderTestCase {

    private static ConfirmOrderActivity open(Store.Order order) {
        return start(ConfirmOrderActivity.class, new Intent().putExtra("orderId", "" + order.order_id));
    }

    @Test
    public void paysTheDueLessTheDepositToTheDefaultAddressWithThePayPassword() {
        member("2000");
        address("张三", true);
        Store.Order order = order("1000", 0);
        ConfirmOrderActivity screen = open(order);
        assertEquals("张三 13812345678", text(screen.getWindow().getDecorView(), R.id.tv_name_phone));
        // The due amount is the 1000 winning price less the 100 deposit already frozen: ¥900.00.
        assertEquals("¥900.00", text(screen.getWindow().getDecorView(), R.id.tv_all_price).trim());

        tap(screen.findViewById(R.id.rel_confirm_order));
        assertEquals("900.00", text(payDialog(screen).getWindow().getDecorView(), R.id.tv_price));
        pay(screen, "123456");

        assertEquals(1, order.order_state);
        assertEquals("张三", order.address.consignee);
        // 2000 less the 900 due leaves 1100.00. The frozen 100 deposit is cleared, so frozen comes
        // to zero.
        assertEquals(new BigDecimal("1100.00"), me.balance);
        assertEquals(0, me.frozen.signum());
        Intent success = started(screen);
        assertEquals(UserBuyOrCashOutSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("payOrder", success.getStringExtra("type"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anotherAddressChosenInTheAddressListIsTheOnePaidFor() {
        member("2000");
        address("张三", true);
        address("李四", false);
        Store.Order order = order("1000", 0);
        ConfirmOrderActivity screen = open(order);

        tap(screen.findViewById(R.id.rel_address_content));
        Intent choose = started(screen);
        assertEquals(UserAddressManageActivity.class.getName(), choose.getComponent().getClassName());
        // The address list is built from the exact intent the confirm screen started.
        UserAddressManageActivity list = Robolectric.buildActivity(UserAddressManageActivity.class, choose).setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.timi_recycler_view);
        // Row 1 is the second address, 李四. Tapping it closes the list, and the confirm screen then
        // shows that consignee.
        tap(rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.rel_address_content));
        assertTrue(list.isFinishing());
        assertEquals("李四  13812345678", text(screen.getWindow().getDecorView(), R.id.tv_name_phone));

        // the tap a user makes on coming back (performClick would fall within BaseActivity's one-second guard)
        screen.widgetClick(screen.findViewById(R.id.rel_confirm_order));
        idle();
        pay(screen, "123456");
        assertEquals("李四", order.address.consignee);
    }

    @Test
    public void wrongPayPasswordLowBalanceAndNoAddressAreRefused() {
        member("2000");
        Store.Order order = order("1000", 0);
        ConfirmOrderActivity screen = open(order);
        tap(screen.findViewById(R.id.rel_confirm_order));
        // With no address stored, confirming is refused by a toast before any pay dialog opens.
        assertEquals("请先选择地址", ShadowToast.getTextOfLatestToast());

        int addressId = address("张三", true);
        // A fresh screen is opened, now with an address stored, and its tap is not swallowed by
        // BaseActivity's one-second guard on the earlier screen.
        screen = open(order);
        tap(screen.findViewById(R.id.rel_confirm_order));
        pay(screen, "654321");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, order.order_state);
        // A wrong password leaves the order unpaid and the balance untouched.
        assertEquals(new BigDecimal("2000"), me.balance);

        // This balance is one cent short of the 900 due, so the server refuses the payment with
        // code 400.
        me.balance = new BigDecimal("899.99");
        assertEquals("400 余额不足,请先充值",
                call(h -> HttpApi.payOrder(token, order.order_id, addressId, RxTool.Md5("123456"), h)));
        screen = open(order);
        tap(screen.findViewById(R.id.rel_confirm_order));
        Dialog dialog = payDialog(screen);
        // With the balance below the price, paying is disabled. Recharge hands the available
        // balance of 899.99 to the recharge screen.
        assertFalse(dialog.findViewById(R.id.rel_now_to_pay).isEnabled());
        tap(dialog.findViewById(R.id.tv_recharge));
        Intent recharge = started(screen);
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(899.99, ((GetUserWalletDispalyInfoBean.DataBean) recharge.getSerializableExtra("data")).getAvailable_balance(), 0);
        assertEquals(0, order.order_state);
    }

    @Test
    public void aRemovedOrderOpensNoPayDialog() {
        member("2000");
        address("张三", true);
        Store.Order done = order("1000", 3);
        // The order is deleted on the server before the screen opens. Confirming then finds no
        // order and shows no pay dialog.
        call(h -> HttpApi.deleteOrder(token, done.order_id, h));
        ConfirmOrderActivity screen = open(done);
        tap(screen.findViewById(R.id.rel_confirm_order));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("payDetail"));
    }

    @Test
    public void aPayDialogClosedBeforeTheBalanceArrivesLeavesTheScreenStanding() {
        // A balance of 100 is below the 900 price set in the dialog arguments.
        member("100");
        ConfirmOrderActivity screen = open(order("1000", 0));
        for (DialogFragment dialog : new DialogFragment[] {new PayOrderDetailDialogFragment(), new PayPointOrderDetailDialogFragment()}) {
            Bundle args = new Bundle();
            args.putDouble("goodsPrice", 900);
            args.putString("loginToken", token);
            dialog.setArguments(args);
            dialog.show(screen.getSupportFragmentManager(), "payDetail");
            // Without this, getDialog could still be null below, because the show would not yet
            // have taken effect.
            screen.getSupportFragmentManager().executePendingTransactions();
            // the user closes it before the balance, too low for the price, arrives
            closeBeforeTheAnswer(screen, dialog.getDialog());
        }
        // The late balance answer must not finish the confirm screen.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aPayDialogClosedWhileItsPaymentIsOnTheWayStillShowsThePaidOrder() {
        member("2000");
        address("张三", true);
        Store.Order order = order("1000", 0);
        ConfirmOrderActivity screen = open(order);
        tap(screen.findViewById(R.id.rel_confirm_order));
        Dialog dialog = payDialog(screen);
        tap(dialog.findViewById(R.id.rel_now_to_pay));
        ((EditText) dialog.findViewById(R.id.c_edit_text_view_circle)).setText("123456");
        // performClick rather than tap sends the payment without running the looper, so the close
        // that follows comes before the answer.
        dialog.findViewById(R.id.rel_sure).performClick();
        closeBeforeTheAnswer(screen, dialog);
        // The payment still counts: the order is paid, the success screen is started and the
        // confirm screen finishes.
        assertEquals(1, order.order_state);
        assertEquals(UserBuyOrCashOutSuccessActivity.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** The user's close of the pay dialog, taking effect before the request it sent is answered. */
    private static void closeBeforeTheAnswer(ConfirmOrderActivity screen, Dialog dialog) {
        dialog.findViewById(R.id.iv_close).performClick();
        // This makes the dismissal complete now. Only after that does idle let the pending answer
        // arrive.
        screen.getSupportFragmentManager().executePendingTransactions();
        idle();
    }
}
