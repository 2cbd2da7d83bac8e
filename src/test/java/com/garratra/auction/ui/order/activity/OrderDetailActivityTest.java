/*
 * Tests the order detail screen for each state that OrderTestCase builds. It checks the title,
 * countdown, address, price and logistics texts. It then follows the left and right buttons
 * through the confirm dialog to the order's state, a started screen, or the screen finishing.
 */
package com.garratra.auction.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.ui.order.OrderTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.Store;

public class OrderDetailActivityTest extends OrderTestCase {

    /** A fresh screen for each tap: BaseActivity ignores a second tap within a second of real time. */
    private static OrderDetailActivity open(Store.Order order) {
        return start(OrderDetailActivity.class, new Intent().putExtra("orderId", "" + order.order_id));
    }

    @Test
    public void toPayCountsDownAndPaysForTheDefaultAddress() {
        member("2000");
        address("张三", true);
        Store.Order order = order("1000", 0);
        OrderDetailActivity screen = open(order);
        assertEquals("待付款", text(screen, R.id.tv_count_down_or_close_title));
        // The unpaid countdown starts just under a day, so only the hours and minutes are fixed.
        assertTrue(text(screen, R.id.tv_count_down_or_close).matches("23:59:\\d\\d后将关闭此订单"));
        assertEquals("张三 13812345678", text(screen, R.id.tv_address_name_and_phone));
        // The 1000 price less the 100 deposit gives ¥900.00.
        assertEquals("共 1 件商品 合计：¥900.00", text(screen, R.id.tv_order_price));

        tap(screen.findViewById(R.id.rel_right));
        sure("是否确认付款?");
        pay(screen, "123456");
        assertEquals(1, order.order_state);
    }

    @Test
    public void toSendRemindsAndShippedShowsItsLogisticsAndDaysLeftThenIsReceived() {
        member("5000");
        OrderDetailActivity screen = open(order("1000", 1));
        assertEquals("待发货", text(screen, R.id.tv_shipped_or_success));
        tap(screen.findViewById(R.id.rel_right));
        assertTrue(ShadowToast.showedCustomToast("已提醒卖家发货", android.R.id.message));

        Store.Order shipped = order("1000", 2);
        // Backdating the shipment by ten days, 864000 seconds, sets how much of the receive period
        // is left.
        shipped.logistics_time = Store.now() - 10 * 86400;
        screen = open(shipped);
        assertEquals("待收货", text(screen, R.id.tv_count_down_or_close_title));
        assertEquals("卖家已发货,shunfeng 运单号 " + shipped.logistics_no, text(screen, R.id.tv_logistics));
        // five days of the fifteen are left (the hours depend on the device's time zone)
        assertTrue(text(screen, R.id.tv_count_down_or_close), text(screen, R.id.tv_count_down_or_close).matches("还剩0[45]天\\d\\d时自动确认收货"));
        tap(screen.findViewById(R.id.rel_left));
        assertEquals(GoodsLogisticsInformationActivity.class.getName(), started(screen).getComponent().getClassName());

        screen = open(shipped);
        tap(screen.findViewById(R.id.rel_right));
        sure("是否确认收货?");
        assertEquals(3, shipped.order_state);
        assertEquals("交易成功", text(screen, R.id.tv_shipped_or_success));
        // Once received, the status reads success and the left button turns to delete.
        assertEquals("删除订单", text(screen, R.id.tv_left));
    }

    @Test
    public void doneAndClosedOrdersAreDeleted() throws Exception {
        member("5000");
        OrderDetailActivity screen = open(order("1000", 3));
        tap(screen.findViewById(R.id.rel_left));
        sure("是否确认删除?");
        // Deleting a finished order closes its detail screen.
        assertTrue(screen.isFinishing());

        screen = open(order("1000", 4));
        assertEquals("交易关闭", text(screen, R.id.tv_count_down_or_close_title));
        tap(screen.findViewById(R.id.rel_right));
        sure("是否确认删除?");
        assertTrue(screen.isFinishing());
        HashMap<String, Object> all = new HashMap<>();
        all.put("memberId", me.member_id);
        // queryOrder with only the member id counts every order of that member. Both orders were
        // deleted, so the total is zero.
        assertEquals(0, new JSONObject(call(h -> HttpApi.queryOrder(token, all, h))).getInt("total_count"));
    }

    @Test
    public void aRemovedOrderOpensWithoutDetails() {
        member("5000");
        Store.Order done = order("1000", 3);
        call(h -> HttpApi.deleteOrder(token, done.order_id, h));
        // For a deleted order no details come back, so the order id field stays empty.
        assertEquals("", text(open(done), R.id.tv_order_id));
    }
}
