package com.garratra.auction.ui.auction.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.tool.RxSPTool;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.utils.TimeManager;

import org.junit.Before;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Store;

/**
 * Auction screens' tests: members, rooms and goods of their own (in rooms no area lists and a shop
 * no list shows, so the seeded data other tests read stays as it is).
 */
abstract class AuctionTestCase extends AppTestCase {
    private static final AtomicInteger made = new AtomicInteger();
    /** The private area the test rooms are in; no list of areas holds it. */
    static final int AREA = 90;

    @Before
    public void knowServerTime() {
        TimeManager.getInstance().getServiceTime();
        idle();
    }

    /** A fresh member with a bank card or not, and this balance. */
    Store.Member member(boolean card, String balance) {
        Store.Member member;
        synchronized (server.store) {
            String mobile;
            do mobile = "1370" + String.format("%07d", made.incrementAndGet()); while (server.store.byMobile(mobile) != null);
            member = server.store.newMember(mobile, RxTool.Md5("123456"));
            member.nickname = "买家" + member.member_id;
            member.card_state = card ? "1" : "0";
            member.balance = new BigDecimal(balance);
        }
        return member;
    }

    /** Logs the member in on this device, which keeps whether they have a bank card as the home tab does. */
    Store.Member signIn(Store.Member member) {
        loginAs(member.mobile, "123456");
        RxSPTool.putBoolean(context, "first_add_bank_card", "1".equals(member.card_state));
        return member;
    }

    Store.Room room(String name, String password) {
        synchronized (server.store) {
            Store.Room room = new Store.Room();
            room.room_id = server.store.rooms.size() + 1;
            room.area_id = AREA;
            room.room_name = name;
            room.room_url = server.store.img("room" + room.room_id);
            room.password = password;
            server.store.rooms.add(room);
            return room;
        }
    }

    /** A good of that room starting seconds from now, with bids given as member, amount pairs. */
    Store.Good good(Store.Room room, long startIn, long lasting, Object... bids) {
        synchronized (server.store) {
            Store.Good good = new Store.Good();
            good.auction_id = server.store.goods.size() + 1;
            good.shop_id = 90;
            good.room_id = room.room_id;
            good.good_name = "测试拍品" + good.auction_id;
            good.good_img_url = server.store.img("good" + good.auction_id);
            good.intro = "<p>" + good.good_name + "</p>";
            good.start_price = new BigDecimal("100");
            good.offer_range = new BigDecimal("10");
            good.start = Store.now() + startIn;
            good.end = good.start + lasting;
            for (int i = 0; i < bids.length; i += 2) {
                Store.Bid bid = new Store.Bid();
                bid.member_id = ((Store.Member) bids[i]).member_id;
                bid.amount = new BigDecimal((String) bids[i + 1]);
                bid.time = good.start + i;
                good.bids.add(bid);
                if (good.deposits.put(bid.member_id, good.deposit()) == null) {
                    ((Store.Member) bids[i]).frozen = ((Store.Member) bids[i]).frozen.add(good.deposit());
                }
            }
            server.store.goods.add(good);
            return good;
        }
    }

    /** The row of the list that shows this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError(text + " not in " + texts(list));
    }

    static Intent auction(Store.Good good) {
        return new Intent().putExtra("auctionId", "" + good.auction_id);
    }
}
