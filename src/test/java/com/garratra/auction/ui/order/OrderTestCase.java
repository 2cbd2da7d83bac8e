package com.garratra.auction.ui.order;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.utils.TimeManager;

import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.Store;

/** A fresh member with orders and addresses, made through the server's own rules, for the order screens' tests. */
public abstract class OrderTestCase extends AppTestCase {
    protected Store.Member me;
    protected String token;

    /** Logs in a fresh member with pay password 123456 and this balance; warms the server clock as the home page does. */
    protected Store.Member member(String balance) {
        String mobile = String.format("1361200%04d", server.store.members.size());
        me = server.store.newMember(mobile, RxTool.Md5("123456"));
        me.balance = new BigDecimal(balance);
        me.payPassword = RxTool.Md5("123456");
        token = loginAs(mobile, "123456").getAccess_token();
        TimeManager.getInstance().getServiceTime();
        idle();
        return me;
    }

    /** Adds an address as the address screen does; returns its id. */
    protected int address(String consignee, boolean isDefault) {
        call(h -> HttpApi.addAddress(token, me.member_id, "浙江省", "杭州市", "西湖区", "文三路1号", "13812345678", isDefault, consignee, h));
        return me.addresses.get(me.addresses.size() - 1).address_id;
    }

    /**
     * An order for a good the member won at this price (10% deposit frozen), settled by the server,
     * then paid (1), shipped by the seller (2), received (3) or left unpaid past its deadline (4).
     */
    protected Store.Order order(String price, int state) {
        Store.Good good = new Store.Good();
        good.auction_id = server.store.goods.size() + 1;
        good.shop_id = 1;
        good.room_id = -1;
        good.good_name = "测试拍品" + good.auction_id;
        good.good_img_url = server.store.img("good" + good.auction_id);
        good.start_price = new BigDecimal(price);
        good.offer_range = BigDecimal.TEN;
        good.end = Store.now() - 1;
        good.start = good.end - 3600;
        Store.Bid bid = new Store.Bid();
        bid.member_id = me.member_id;
        bid.amount = good.start_price;
        good.bids.add(bid);
        good.deposits.put(me.member_id, good.deposit());
        me.frozen = me.frozen.add(good.deposit());
        server.store.goods.add(good);
        server.store.settle(Store.now());
        Store.Order order = server.store.orderOf(good);
        if (state == 4) {
            order.pay_deadline = Store.now();
            server.store.settle(Store.now());
        } else if (state > 0) {
            int addressId = me.addresses.isEmpty() ? address("收货人", true) : me.addresses.get(0).address_id;
            call(h -> HttpApi.payOrder(token, order.order_id, addressId, RxTool.Md5("123456"), h));
        }
        if (state == 2 || state == 3) {
            order.order_state = 2;
            order.logistics_no = "SF" + order.order_id;
            order.company_code = "shunfeng";
            order.logistics_time = Store.now() - 3600;
        }
        if (state == 3) call(h -> HttpApi.confirmReceivingGood(token, order.order_id, h));
        assertEquals(state, order.order_state);
        return order;
    }

    /** Answers the latest sure/cancel dialog, after checking its question. */
    protected static void sure(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.rx_content)).getText().toString());
        tap(dialog.findViewById(R.id.rx_sure));
    }

    /** The pay dialog the screen opened. */
    protected static Dialog payDialog(FragmentActivity screen) {
        return ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("payDetail")).getDialog();
    }

    /** Pays in the open pay dialog, typing this pay password. */
    protected static void pay(FragmentActivity screen, String password) {
        Dialog dialog = payDialog(screen);
        tap(dialog.findViewById(R.id.rel_now_to_pay));
        ((EditText) dialog.findViewById(R.id.c_edit_text_view_circle)).setText(password);
        tap(dialog.findViewById(R.id.rel_sure));
    }
}
