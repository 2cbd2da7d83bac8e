/*
 * Drives AuctionDetailActivity against the in-process backend through each stage of an auction:
 * before the start, live, ended unsold and sold. It also covers bidding, its refusals, reminders,
 * following the room, the winner's path to payment and the screen's links. Goods, rooms and
 * members come from helpers inherited from AuctionTestCase, screens open through start and taps go
 * through tap, so each step's requests are answered before the assertions. Fields the server reads
 * are changed while holding server.store's lock. Where the screen would rely on its real-time
 * timer, the test stops the timer and calls the poll method itself.
 */
package com.garratra.auction.ui.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.order.activity.ConfirmOrderActivity;
import com.garratra.auction.ui.shop.activity.ShopHomePageActivity;
import com.garratra.auction.ui.webview.activity.TimiAgreementWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import backend.Store;

public class AuctionDetailActivityTest extends AuctionTestCase {

    /** The countdown to the start (true) or to the end, as HH:mm:ss. */
    private static String countdown(AuctionDetailActivity screen, boolean toStart) {
        // Each group of three views holds hours, minutes and seconds, joined here as HH:mm:ss for
        // regex checks.
        int[] ids = toStart ? new int[]{R.id.tv_time1, R.id.tv_time2, R.id.tv_time3} : new int[]{R.id.tv_time4, R.id.tv_time5, R.id.tv_time6};
        return text(screen, ids[0]) + ":" + text(screen, ids[1]) + ":" + text(screen, ids[2]);
    }

    /** One pass of the price poll, as the screen's 200 ms timer runs it. */
    private static void poll(AuctionDetailActivity screen, Store.Good good) throws Exception {
        // Calls the private getNotice with a JSON that names the auction and a current_price of 0,
        // then idles so that whatever it requests is answered and shown. The shown price
        // afterwards is the server's, 110.00 or 120.00 in the bid test, not that 0.
        Method notice = AuctionDetailActivity.class.getDeclaredMethod("getNotice", int.class, String.class, String.class);
        notice.setAccessible(true);
        notice.invoke(screen, 1, "{\"auction_id\":" + good.auction_id + ",\"current_price\":0}", "loop");
        idle();
    }

    private static void tapSure(Dialog dialog) {
        tap(dialog.findViewById(R.id.rx_sure));
    }

    @Test
    public void showsEachStateOfTheAuction() {
        Store.Room room = room("状态房", null);
        Store.Member a = member(true, "0"), b = member(true, "0");
        // The start is 3600 s ahead, so the status shows the start-price label and 100.00. The
        // regex allows the second or so that passes between creating the good and reading the
        // countdown.
        AuctionDetailActivity upcoming = start(AuctionDetailActivity.class, auction(good(room, 3600, 3600)));
        assertEquals("起拍价", text(upcoming, R.id.tv_goods_status));
        assertEquals("100.00", text(upcoming, R.id.tv_now_price));
        assertTrue(countdown(upcoming, true), countdown(upcoming, true).matches("00:59:\\d\\d|01:00:00"));

        // Started 60 s ago with an hour to run, so about 59 minutes remain. With bids of 110 and
        // then 120, the higher one is the current price, and its bidder's nickname is the text
        // just before "¥120.00" in the top list.
        AuctionDetailActivity live = start(AuctionDetailActivity.class, auction(good(room, -60, 3600, a, "110", b, "120")));
        assertEquals("当前价", text(live, R.id.tv_goods_status));
        assertEquals("120.00", text(live, R.id.tv_now_price));
        List<String> top = texts(live.findViewById(R.id.ll_container));
        assertEquals(b.nickname, top.get(top.indexOf("¥120.00") - 1));
        assertTrue(top.contains("¥110.00"));
        assertTrue(countdown(live, false), countdown(live, false).matches("00:5\\d:\\d\\d"));

        // Ended an hour ago with no bids, so the status keeps the start-price label and the unsold
        // notice shows.
        AuctionDetailActivity unsold = start(AuctionDetailActivity.class, auction(good(room, -7200, 3600)));
        assertEquals("起拍价", text(unsold, R.id.tv_goods_status));
        assertEquals("商品已流拍", text(unsold, R.id.tv_auction_finish));

        AuctionDetailActivity sold = start(AuctionDetailActivity.class, auction(good(room, -7200, 3600, a, "110", b, "130")));
        assertEquals("成交价", text(sold, R.id.tv_goods_status));
        // The sold price shows as "130" with no decimals, unlike the two-decimal live price.
        assertEquals("130", text(sold, R.id.tv_now_price));
    }

    @Test
    public void aBidderNameWithQuotesShowsAsWritten() {
        Store.Member a = member(true, "0");
        // A nickname that contains double quotes must reach the top list exactly as stored.
        a.nickname = "\"老王\"";
        AuctionDetailActivity live = start(AuctionDetailActivity.class, auction(good(room("引号房", null), -60, 3600, a, "110")));
        List<String> top = texts(live.findViewById(R.id.ll_container));
        assertEquals(a.nickname, top.get(top.indexOf("¥110.00") - 1));
    }

    @Test
    public void theCountdownsReloadTheAuctionLiveAtItsStartAndEndedAtItsEnd() {
        // Starts in 30 s and runs 60 s, so the start countdown reads 00:00 and under 40 seconds.
        Store.Good good = good(room("开拍房", null), 30, 60);
        AuctionDetailActivity screen = start(AuctionDetailActivity.class, auction(good));
        assertTrue(countdown(screen, true), countdown(screen, true).matches("00:00:[0-3]\\d"));

        // The store's start is set just past by hand, so the reload that follows the 31 s
        // countdown finds the auction live.
        synchronized (server.store) {
            good.start = Store.now() - 1;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("当前价", text(screen, R.id.tv_goods_status));

        synchronized (server.store) {
            good.end = Store.now() - 1;
        }
        // 100 s of looper time covers the roughly 60 s end countdown. The reload then shows the
        // unsold notice and hides the container of top bidders.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(100));
        assertEquals("商品已流拍", text(screen, R.id.tv_auction_finish));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_container).getVisibility());
    }

    @Test
    public void aScreenLeftBeforeTheStartAsksNothingMoreWhenTheCountdownEnds() {
        Store.Good good = good(room("离开房", null), 30, 60);
        // Built directly rather than through start, so the test can destroy the screen itself
        // before its countdown ends.
        ActivityController<AuctionDetailActivity> screen = Robolectric.buildActivity(AuctionDetailActivity.class, auction(good)).setup();
        idle();
        screen.pause().stop().destroy();
        // Once the screen is destroyed, the good's access_count must not move over 61 s of looper
        // time, well past the 30 s countdown.
        int asked = good.access_count;
        synchronized (server.store) {
            good.start = Store.now() - 1;
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(asked, good.access_count);
    }

    @Test
    public void aBidRaisesThePriceByTheStepFreezesTheDepositAndLeadsTheTopThree() throws Exception {
        Store.Good good = good(room("竞价房", null), -60, 3600);
        Store.Member me = signIn(member(true, "1000")), rival = member(true, "1000");
        AuctionDetailActivity screen = start(AuctionDetailActivity.class, auction(good));
        // the screen's own 200 ms poll runs on real time; this test polls by hand instead
        ((ScheduledThreadPoolExecutor) ReflectionHelpers.getField(screen, "buzzerTimer")).shutdownNow();
        idle();

        // The bid is the current price plus the step of 10, so 100 becomes 110 and 10.00 moves
        // from balance to frozen, leaving 990.00.
        tap(screen.findViewById(R.id.rel_auctioning));
        assertEquals("出价成功", toast());
        assertEquals("110.00", Store.money(good.lead().amount));
        assertEquals("990.00", Store.money(me.balance));
        assertEquals("10.00", Store.money(me.frozen));
        poll(screen, good);
        assertEquals("110.00", text(screen, R.id.tv_now_price));

        String rivalToken = server.store.issueToken(rival);
        // The amount sent is the price the bidder last saw, and the server adds the step, so the
        // rival's "110.00" makes the price 120.
        call(h -> HttpApi.addOfferRecord(rivalToken, rival.member_id, good.auction_id, "110.00", h));
        // This screen still shows 110, so the tap is refused with the new price and no bid is
        // added; the good keeps 2 bids.
        tap(screen.findViewById(R.id.rel_auctioning));
        assertEquals("当前价已变为¥120.00,请重新出价", toast());
        assertEquals(2, good.bids.size());

        poll(screen, good);
        assertEquals("120.00", text(screen, R.id.tv_now_price));
        List<String> top = texts(screen.findViewById(R.id.ll_container));
        assertEquals(rival.nickname, top.get(top.indexOf("¥120.00") - 1));
        assertTrue(top.contains("¥110.00"));
        // After the poll the screen holds 120, so this tap succeeds and takes the lead at 130.
        // Frozen stays 10.00 after a second bid on the same good.
        tap(screen.findViewById(R.id.rel_auctioning));
        assertEquals(me.member_id, good.lead().member_id);
        assertEquals("10.00", Store.money(me.frozen));
    }

    @Test
    public void aBidNeedsALoginACardAFreshPriceAndADeposit() {
        Store.Good good = good(room("拒绝房", null), -60, 3600);
        AuctionDetailActivity guest = start(AuctionDetailActivity.class, auction(good));
        // A guest's tap opens the login screen instead of placing a bid.
        tap(guest.findViewById(R.id.rel_auctioning));
        assertEquals(TimiLoginActivity.class.getName(), started(guest).getComponent().getClassName());

        // A signed-in member made with false as the first argument gets the dialog asking to add a
        // bank card, and no bid is recorded.
        Store.Member noCard = signIn(member(false, "1000"));
        AuctionDetailActivity screen = start(AuctionDetailActivity.class, auction(good));
        tap(screen.findViewById(R.id.rel_auctioning));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("为了不影响您的奖励到账，请先添加银行卡。"));
        assertTrue(good.bids.isEmpty());

        String noCardToken = server.store.issueToken(noCard);
        Store.Member poor = member(true, "5");
        String poorToken = server.store.issueToken(poor);
        // The server's own checks: an empty token gets 401, a member without a card is told to add
        // one, and a balance of 5.00 below the 10.00 deposit is refused and left unchanged.
        assertTrue(call(h -> HttpApi.addOfferRecord("", noCard.member_id, good.auction_id, "100", h)).startsWith("401 "));
        assertTrue(call(h -> HttpApi.addOfferRecord(noCardToken, noCard.member_id, good.auction_id, "100", h)).contains("请先添加银行卡"));
        assertTrue(call(h -> HttpApi.addOfferRecord(poorToken, poor.member_id, good.auction_id, "100", h)).contains("余额不足,请先充值保证金¥10.00"));
        assertEquals("5.00", Store.money(poor.balance));
        // Sending 90 while the price is 100 is refused with the current price, as a stale screen
        // would be.
        assertTrue(call(h -> HttpApi.addOfferRecord(poorToken, poor.member_id, good.auction_id, "90", h)).contains("当前价已变为¥100.00"));
        assertTrue(good.bids.isEmpty());
    }

    @Test
    public void theRemindIsSetAndCancelled() {
        Store.Good good = good(room("提醒房", null), 3600, 3600);
        Store.Member me = signIn(member(true, "0"));
        AuctionDetailActivity screen = start(AuctionDetailActivity.class, auction(good));

        // The first tap on an upcoming auction asks for confirmation; after it, the server reports
        // remind_flag 1 for this member.
        tap(screen.findViewById(R.id.btn_remind));
        tapSure(ShadowDialog.getLatestDialog());
        assertEquals("已提醒", text(screen, R.id.btn_remind));
        assertTrue(call(h -> HttpApi.queryResAuctionGood(good.auction_id, me.member_id, h)).contains("\"remind_flag\":1"));

        // Cancelling needs no dialog: one tap restores the button text and the server's flag
        // becomes -1.
        tap(screen.findViewById(R.id.btn_remind));
        assertEquals("提醒", text(screen, R.id.btn_remind));
        assertTrue(call(h -> HttpApi.queryResAuctionGood(good.auction_id, me.member_id, h)).contains("\"remind_flag\":-1"));
    }

    @Test
    public void theRoomIsFollowedAndUnfollowed() {
        Store.Good good = good(room("关注房", null), -60, 3600);
        Store.Member me = signIn(member(true, "0"));
        AuctionDetailActivity screen = start(AuctionDetailActivity.class, auction(good));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_attention_room).getVisibility());

        tap(screen.findViewById(R.id.iv_attention_room));
        assertTrue(me.roomFollows.contains(good.room_id));
        // opened again, the room shows as followed, so one tap unfollows it
        AuctionDetailActivity again = start(AuctionDetailActivity.class, auction(good));
        tap(again.findViewById(R.id.iv_attention_room));
        assertFalse(me.roomFollows.contains(good.room_id));
    }

    @Test
    public void afterTheEndTheRankingShowsAndTheWinnerGoesToPayTheOrderTheServerMade() {
        Store.Member me = member(true, "0"), rival = member(true, "0");
        // Bids of 110, 120 and 130 alternate between the two members, so this member bid twice and
        // won at 130.
        Store.Good good = good(room("结束房", null), -7200, 3600, me, "110", rival, "120", me, "130");
        signIn(me);
        AuctionDetailActivity screen = start(AuctionDetailActivity.class, auction(good));
        List<String> ranking = texts(screen.findViewById(R.id.lv_ranking));
        assertTrue(ranking.toString(), ranking.contains("出价2次") && ranking.contains(me.nickname) && ranking.contains("1.00"));

        // Runs one pass of the screen's inner Task directly. On the ended auction it shows the win
        // dialog to the signed-in winner.
        screen.new Task().run();
        idle();
        Dialog won = ShadowDialog.getLatestDialog();
        assertTrue(texts(won.getWindow().getDecorView()).contains("竞拍成功!"));
        tapSure(won);
        Intent pay = started(screen);
        assertEquals(ConfirmOrderActivity.class.getName(), pay.getComponent().getClassName());
        // The server's order for the good belongs to the winner, and its id is what the payment
        // screen receives. The loser's frozen deposit has gone back to 0.00.
        Store.Order order = server.store.orderOf(good);
        assertEquals("" + order.order_id, pay.getStringExtra("orderId"));
        assertEquals(me.member_id, order.member_id);
        assertEquals("0.00", Store.money(rival.frozen));
    }

    @Test
    public void itLinksToOfferRecordsShopAgreementAndCustomerService() {
        Store.Good good = good(room("链接房", null), -60, 3600);
        signIn(member(true, "0"));
        AuctionDetailActivity screen = start(AuctionDetailActivity.class, auction(good));

        tap(screen.findViewById(R.id.rel_offer_price));
        Intent records = started(screen);
        assertEquals(AuctionOfferRecordActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("" + good.auction_id, records.getStringExtra("auctionId"));
        tap(screen.findViewById(R.id.btn_bottom_shop));
        Intent shop = started(screen);
        assertEquals(ShopHomePageActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("90", shop.getStringExtra("shopId"));
        tap(screen.findViewById(R.id.rel_auction_agreement));
        Intent agreement = started(screen);
        assertEquals(TimiAgreementWebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("116", agreement.getStringExtra("urlId"));

        // CALL_PHONE is granted first, so the confirm tap in the dialog can start the ACTION_CALL
        // intent to the store's service number.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(screen.findViewById(R.id.btn_customer_service));
        Dialog tel = ShadowDialog.getLatestDialog();
        assertTrue(texts(tel.getWindow().getDecorView()).contains(server.store.customerServiceTel));
        tapSure(tel);
        Intent dial = started(screen);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + server.store.customerServiceTel, dial.getDataString());
    }
}
