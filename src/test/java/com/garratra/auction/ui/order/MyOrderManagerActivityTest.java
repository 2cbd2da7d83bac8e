/*
 * Tests the order list screen against orders the test server settles. The open helper starts the
 * screen with an orderState extra: "100" for every order, or 0 to 2 for one state. The row,
 * buttons and rows helpers read what the recycler view shows. Taps on a row's buttons are followed
 * through the confirm dialog, the started intent and the order's state in the store.
 */
package com.garratra.auction.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.R;
import com.garratra.auction.ui.order.activity.ConfirmOrderActivity;
import com.garratra.auction.ui.order.activity.GoodsLogisticsInformationActivity;
import com.garratra.auction.ui.order.bean.MyAllOrderListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

public class MyOrderManagerActivityTest extends OrderTestCase {

    private static MyOrderManagerActivity open(String orderState) {
        return start(MyOrderManagerActivity.class, new Intent().putExtra("orderState", orderState));
    }

    private static View row(MyOrderManagerActivity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.timi_recycler_view);
        // findViewByPosition returns null for a row that is not laid out. The list is therefore
        // scrolled there, and the looper run, before the lookup.
        list.scrollToPosition(position);
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The row's buttons as shown: "left|right", an invisible one left out. */
    private static String buttons(View row) {
        return (row.findViewById(R.id.rel_left).getVisibility() == View.VISIBLE ? text(row, R.id.tv_left) : "")
                + "|" + text(row, R.id.tv_right);
    }

    private static int rows(MyOrderManagerActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.timi_recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void allOrdersShowEachStatesButtonsAndTheStateTabsFilter() {
        member("10000");
        // One order is made per state, 0 to 4, in that order. The list shows the newest first, so
        // row 0 holds state 4 and row 4 holds state 0.
        for (int state = 0; state <= 4; state++) order("1000", state);

        MyOrderManagerActivity all = open("100");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 5; i++) shown.add(text(row(all, i), R.id.tv_status) + " " + buttons(row(all, i)));
        assertEquals("[交易关闭 |删除订单, 交易成功 删除订单|查看物流, 待收货 查看物流|确认收货, 待发货 |提醒发货, 待付款 |付款]",
                shown.toString());
        View toPay = row(all, 4);
        // The total is the 1000 winning price less its 10% deposit: 900.
        assertEquals("共 1 件商品 合计：¥900.00", text(toPay, R.id.tv_order_price));
        // The unpaid countdown starts just under a day. The seconds are left open because time
        // passes while the test runs.
        assertTrue(text(toPay, R.id.tv_order_status), text(toPay, R.id.tv_order_status).matches("23:59:\\d\\d后将关闭此订单"));

        MyOrderManagerActivity toSend = open("1");
        assertEquals(1, rows(toSend));
        tap(row(toSend, 0).findViewById(R.id.rel_right));
        assertTrue(ShadowToast.showedCustomToast("已提醒卖家发货", android.R.id.message));
        // Each state tab holds only its own order, one apiece.
        assertEquals(1, rows(open("0")));
        assertEquals(1, rows(open("2")));
    }

    @Test
    public void rowsPayViewLogisticsOpenTheDetailReceiveAndDelete() {
        member("10000");
        Store.Order toPay = order("1000", 0);
        Store.Order shipped = order("1000", 2);
        Store.Order closed = order("1000", 4);
        MyOrderManagerActivity screen = open("100");

        // Rows are newest first, so row 2 is the unpaid order, row 1 the shipped one and row 0 the
        // closed one.
        tap(row(screen, 2).findViewById(R.id.rel_right));
        sure("是否确认付款?");
        Intent pay = started(screen);
        assertEquals(ConfirmOrderActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("" + toPay.order_id, pay.getStringExtra("orderId"));

        tap(row(screen, 1).findViewById(R.id.rel_left));
        Intent logistics = started(screen);
        assertEquals(GoodsLogisticsInformationActivity.class.getName(), logistics.getComponent().getClassName());
        assertEquals(shipped.order_id, ((MyAllOrderListBean.DataBean) logistics.getSerializableExtra("data")).getOrder_id());

        tap(row(screen, 1).findViewById(R.id.ll_check_order_detail));
        assertEquals("" + shipped.order_id, started(screen).getStringExtra("orderId"));

        tap(row(screen, 1).findViewById(R.id.rel_right));
        sure("是否确认收货?");
        assertEquals(3, shipped.order_state);
        // After receipt, the row is rebuilt with delete and view-logistics buttons. The right one
        // now opens logistics instead of confirming.
        assertEquals("删除订单|查看物流", buttons(row(screen, 1)));
        tap(row(screen, 1).findViewById(R.id.rel_right));
        assertEquals(GoodsLogisticsInformationActivity.class.getName(), started(screen).getComponent().getClassName());

        tap(row(screen, 0).findViewById(R.id.rel_right));
        sure("是否确认删除?");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(screen));
        // Reopening the all tab still shows two rows, so the delete reached the server. The closed
        // order's store object keeps state 4.
        assertEquals(2, rows(open("100")));
        assertEquals(4, closed.order_state);
    }

    @Test
    public void anUnpaidOrderClosesWhenItsCountdownEnds() {
        member("10000");
        // A deadline two minutes away lets three minutes of looper time run the countdown past
        // zero.
        order("1000", 0).pay_deadline = Store.now() + 120;
        MyOrderManagerActivity screen = open("0");
        assertEquals("待付款 |付款", text(row(screen, 0), R.id.tv_status) + " " + buttons(row(screen, 0)));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        View row = row(screen, 0);
        assertEquals("交易关闭 |删除订单", text(row, R.id.tv_status) + " " + buttons(row));
        tap(row.findViewById(R.id.rel_right));
        sure("是否确认删除?");
        // Deleting a closed order starts no other screen.
        assertNull(started(screen));
    }

    @Test
    public void pagesLoadToTheTotalAndComingBackReloadsWithoutRepeats() {
        member("100000");
        // Twelve orders make one page of ten plus a second page of two.
        for (int i = 0; i < 12; i++) order("100", 0);
        // Built through a controller rather than start, so that the screen can be paused and
        // resumed below.
        ActivityController<MyOrderManagerActivity> controller =
                Robolectric.buildActivity(MyOrderManagerActivity.class, new Intent().putExtra("orderState", "0")).setup();
        MyOrderManagerActivity screen = controller.get();
        idle();
        assertEquals(10, rows(screen));
        // Scrolling to the tenth row puts the list at its end, so the pull with true asks for the
        // next page.
        row(screen, 9);
        pull(screen.findViewById(R.id.home_refresh), true);
        assertEquals(12, rows(screen));
        // Two seconds of looper time let the load-more settle. The next pull, made with the total
        // reached, must add nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(screen.findViewById(R.id.home_refresh), true);
        assertEquals(12, rows(screen));

        controller.pause().resume();
        idle();
        // Resuming reloads from the first page, replacing the twelve rows with ten rather than
        // adding to them.
        assertEquals(10, rows(screen));
        // Each good has its own name, so equal names in the first two rows would mean a repeated
        // row.
        assertFalse(text(row(screen, 0), R.id.tv_goods_name).equals(text(row(screen, 1), R.id.tv_goods_name)));
    }

    @Test
    public void aPullBeforeTheFirstAnswerOrAfterAFailedPageLosesNoOrder() {
        member("100000");
        for (int i = 0; i < 12; i++) order("100", 0);
        offline = true;
        MyOrderManagerActivity screen = open("0");
        View layout = screen.findViewById(R.id.home_refresh);
        pull(layout, true);
        offline = false;
        pullToRefresh(layout);
        assertEquals(10, rows(screen));

        // The second page is requested offline and fails. It is then retried online after two
        // seconds, and all twelve orders must arrive.
        offline = true;
        row(screen, 9);
        pull(layout, true);
        offline = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(layout, true);
        assertEquals(12, rows(screen));
    }
}
