/*
 * Checks the logistics screen reached from an order's detail page. A received order is opened, its
 * logistics tap is followed with the intent it started, and the step view's texts are read, newest
 * step first.
 */
package com.garratra.auction.ui.order.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garratra.auction.R;
import com.garratra.auction.ui.order.OrderTestCase;

import org.junit.Test;

import java.util.List;

import backend.Store;

public class GoodsLogisticsInformationActivityTest extends OrderTestCase {

    @Test
    public void theOrdersStepsShowNewestFirst() {
        member("5000");
        Store.Order order = order("1000", 3);
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent().putExtra("orderId", "" + order.order_id));
        tap(detail.findViewById(R.id.rel_logistics));
        GoodsLogisticsInformationActivity screen = start(GoodsLogisticsInformationActivity.class, started(detail));

        List<String> steps = texts(screen.findViewById(R.id.stepView));
        assertEquals(steps.toString(), 3, steps.size());
        assertTrue(steps.get(0).endsWith("已签收,感谢您的购买"));
        assertTrue(steps.get(1).endsWith("卖家已发货,shunfeng 运单号 " + order.logistics_no));
        // A received order has three steps: signed, then shipped with company code and waybill,
        // then the payment, whose line starts with a full date and time.
        assertTrue(steps.get(2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d订单已付款,等待卖家发货"));
    }
}
