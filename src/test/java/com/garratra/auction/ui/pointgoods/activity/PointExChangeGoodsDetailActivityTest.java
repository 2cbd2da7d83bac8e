/*
 * Drives a point-goods exchange from the home grid to a paid order, and checks the ways payment is
 * refused. Each test seeds a member whose balance is the argument to member (the recharge screen
 * later reports 10 for member("10")) and then sets a points total. Screens are chained: each next
 * activity is built from the intent the previous one started, so the taps must come in the order a
 * user makes them. Results are checked against the server's store and the member record, not
 * against the screen.
 */
package com.garratra.auction.ui.pointgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.R;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.ui.me.success.UserBuyOrCashOutSuccessActivity;
import com.garratra.auction.ui.me.wallet.activity.RechargeActivity;
import com.garratra.auction.ui.me.wallet.bean.GetUserWalletDispalyInfoBean;
import com.garratra.auction.ui.order.OrderTestCase;
import com.garratra.auction.ui.order.activity.PointGoodsConfirmOrderActivity;
import com.garratra.auction.ui.settting.address.UserAddressManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import backend.Store;

public class PointExChangeGoodsDetailActivityTest extends OrderTestCase {

    /**
     * Opens the confirm-order screen straight for a goods id, skipping the grid and detail screens
     * that the first test walks through.
     */
    private static PointGoodsConfirmOrderActivity confirm(int goodsId) {
        return start(PointGoodsConfirmOrderActivity.class, new Intent().putExtra("goodsId", goodsId));
    }

    @Test
    public void aGoodFromTheHomeGridIsOrderedForTheChosenAddressAndPaid() {
        member("100");
        me.consum_point = "500";
        address("张三", true);
        address("李四", false);
        MainActivity main = start(MainActivity.class, new Intent());
        // Grid child 1 is the second good; the exchange recorded at the end has goods_id 2.
        tap(((GridView) main.findViewById(R.id.grid_view_point)).getChildAt(1));
        PointExChangeGoodsDetailActivity detail = start(PointExChangeGoodsDetailActivity.class, started(main));
        tap(detail.findViewById(R.id.rel_pay));
        PointGoodsConfirmOrderActivity screen = start(PointGoodsConfirmOrderActivity.class, started(detail));

        tap(screen.findViewById(R.id.rel_address_content));
        // The address list is built and set up by hand, then idled so its rows exist before
        // position 1 is read.
        UserAddressManageActivity list = Robolectric.buildActivity(UserAddressManageActivity.class, started(screen)).setup().get();
        idle();
        // Position 1 is the second, non-default address, so the order must carry that consignee
        // rather than the default one.
        tap(((RecyclerView) list.findViewById(R.id.timi_recycler_view)).getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.rel_address_content));
        // the tap a user makes on coming back (performClick would fall within BaseActivity's one-second guard)
        screen.widgetClick(screen.findViewById(R.id.rel_confirm_order));
        idle();
        // The dialog price is checked before paying so the balance change below can be traced: 100
        // − 68.00 leaves 32.00.
        assertEquals("68.00", ((TextView) payDialog(screen).findViewById(R.id.tv_price)).getText().toString());
        pay(screen, "123456");

        Store.Order order = null;
        // Keeps the last order belonging to this member; if none was placed, order stays null and
        // the next line fails the test.
        for (Store.Order mine : server.store.orders) if (mine.member_id == me.member_id) order = mine;
        assertEquals(1, order.order_state);
        assertEquals("李四", order.address.consignee);
        assertEquals(new BigDecimal("32.00"), me.balance);
        // Points fall from 500 to 200, so this good costs 300 points on top of the 68.00 paid.
        assertEquals("200", me.consum_point);
        assertEquals(2, me.exchanges.get(0).get("goods_id"));
        assertEquals(UserBuyOrCashOutSuccessActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    @Test
    public void tooFewPointsWrongPayPasswordAndTooLowABalanceAreRefused() {
        member("10");
        address("张三", true);
        // With 10 points the points check refuses the order before any pay dialog opens, even
        // though the balance is also too low.
        tap(confirm(1).findViewById(R.id.rel_confirm_order));
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());

        me.consum_point = "500";
        PointGoodsConfirmOrderActivity screen = confirm(1);
        tap(screen.findViewById(R.id.rel_confirm_order));
        Dialog dialog = payDialog(screen);
        // Points now suffice but the balance of 10 is below the price, so the pay button stays
        // disabled and only recharge is offered.
        assertFalse(dialog.findViewById(R.id.rel_now_to_pay).isEnabled());
        tap(dialog.findViewById(R.id.tv_recharge));
        Intent recharge = started(screen);
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen receives the wallet data as a serializable extra; its available
        // balance is the member's 10, compared with zero tolerance.
        assertEquals(10, ((GetUserWalletDispalyInfoBean.DataBean) recharge.getSerializableExtra("data")).getAvailable_balance(), 0);

        me.balance = new BigDecimal("100");
        screen = confirm(1);
        tap(screen.findViewById(R.id.rel_confirm_order));
        // A wrong pay password is refused, and the next two checks show neither balance nor points
        // were touched.
        pay(screen, "000000");
        assertEquals("支付密码错误!", ShadowToast.getTextOfLatestToast());
        assertEquals(new BigDecimal("100"), me.balance);
        assertEquals("500", me.consum_point);
    }
}
