/*
 * Tests the home tab against the test server. It covers the banner indicator, the three area
 * tiles, the points grid, the hot and upcoming cards with their countdowns, goods paging and
 * refresh, and the unread badge. It also covers the add-card prompt's time window, where each tap
 * leads, and countdowns stopping with the screen. Expected values come from direct HttpApi calls,
 * and countdowns are compared with Store.now() within two seconds. Several tests depend on login
 * state set through loginAs and on the clock set through atHour before the screen opens.
 */
package com.garratra.auction.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.auction.activity.AuctionDetailActivity;
import com.garratra.auction.ui.auction.activity.PrivateAreaActivity;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.main.activity.MainActivity;
import com.garratra.auction.ui.me.wallet.activity.AddBankCardActivity;
import com.garratra.auction.ui.message.activity.UserMassageManagerActivity;
import com.garratra.auction.ui.search.UserSearchManagerActivity;
import com.garratra.auction.ui.shop.activity.CarefullyChooseShopActivity;
import com.garratra.auction.utils.TimeManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.Store;

public class HomeFragmentTest extends AppTestCase {

    @Test
    public void homeShowsTheServersBannerAreasCardsAndPoints() throws Exception {
        // The app's clock, kept across this JVM's tests, is brought up to the server's time.
        TimeManager.getInstance().getServiceTime();
        // Idling lets the server-time reply land before the screen opens, so the countdowns use
        // the server's clock.
        idle();
        MainActivity main = start(MainActivity.class, new Intent());

        // Three dots with the first one filled mean three banner pages with the first showing;
        // after three seconds the second is filled.
        assertEquals("● ○ ○", texts(main.findViewById(R.id.banner_home_page)).get(0));
        // Tiles are not in list order: area 0 fills tile three, area 1 tile one and area 2 tile
        // two, the same order the tap test uses later.
        assertEquals(server.store.areas.get(0).name, shownText(main, R.id.tv_home_private_three));
        assertEquals(server.store.areas.get(1).name, shownText(main, R.id.tv_home_private_one));
        assertEquals(server.store.areas.get(2).name, shownText(main, R.id.tv_home_private_two));
        assertEquals(3, ((GridView) main.findViewById(R.id.grid_view_point)).getChildCount());
        // The hot card is the first good of type 1 and the ready card the first of type 0, each
        // read as a page of one.
        JSONObject hot = first(call(h -> HttpApi.getGoodsListData(1, 1, 1, 0, h)));
        JSONObject ready = first(call(h -> HttpApi.getGoodsListData(0, 1, 1, 0, h)));
        assertEquals(hot.getString("good_name"), shownText(main, R.id.tv_home_hot_name));
        assertEquals(ready.getString("good_name"), shownText(main, R.id.tv_home_ready_name));
        // The hot card counts down to its auction end and the ready card to its start, both
        // measured from the store's now.
        long hotLeft = hot.getLong("auction_end_time_long") - Store.now();
        assertEquals(hotLeft, countdown(main, R.id.tvtime1, R.id.tvtime2, R.id.tvtime3), 2);
        assertEquals(ready.getLong("auction_start_time_long") - Store.now(), countdown(main, R.id.tvtime4, R.id.tvtime5, R.id.tvtime6), 2);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds later the hot countdown must have dropped by 3, within the same two-second
        // tolerance.
        assertEquals(hotLeft - 3, countdown(main, R.id.tvtime1, R.id.tvtime2, R.id.tvtime3), 2);
        assertEquals("○ ● ○", texts(main.findViewById(R.id.banner_home_page)).get(0));
    }

    @Test
    public void goodsGridLoadsMoreUpToTotalCountAndRefreshes() {
        Store.Good first = addGoods(1, "加载更多拍品", 9).get(0);
        MainActivity main = start(MainActivity.class, new Intent());
        RecyclerView goods = main.findViewById(R.id.timi_recycler_view);
        View refresh = main.findViewById(R.id.home_refresh);
        int total = 0;
        for (Store.Good good : server.store.goods) if (good.room_id == 0) total++;
        // The first load shows one page of 10 goods.
        assertEquals(10, goods.getAdapter().getItemCount() - 1);

        goods.scrollToPosition(10);
        idle();
        // Pulling at the bottom loads the rest, so the list reaches the total number of goods with
        // room_id 0.
        pull(refresh, true);
        assertEquals(total, goods.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A second pull once the total is reached must not add anything.
        pull(refresh, true);
        assertEquals(total, goods.getAdapter().getItemCount() - 1);

        goods.scrollToPosition(0);
        idle();
        // The first good is renamed on the server so that refresh can be seen to fetch again; the
        // list drops back to one page of 10 and shows the new name.
        first.good_name = "刷新后的拍品";
        pull(refresh, false);
        assertEquals(10, goods.getAdapter().getItemCount() - 1);
        goods.scrollToPosition(3);
        idle();
        assertTrue(texts(goods).toString(), texts(goods).contains("刷新后的拍品"));
    }

    @Test
    public void badgeShowsTheUnreadMessageCount() {
        Store.Member me = server.store.newMember("13700100001", RxTool.Md5("123456"));
        for (int i = 0; i < 3; i++) message(me);
        loginAs(me.mobile, "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        TextView badge = main.findViewById(R.id.msg_num);

        // Runs the fragment's Task directly instead of waiting for it to be scheduled.
        home.new Task().run();
        idle();
        assertTrue(badge.isShown());
        assertEquals("3", badge.getText().toString());
        for (int i = 0; i < 7; i++) message(me);
        home.new Task().run();
        idle();
        assertTrue(badge.isShown());
        // With ten unread messages the badge stays visible but its text is empty, while three
        // unread showed "3".
        assertEquals("", badge.getText().toString());
    }

    @Test
    public void homeActsAsTheMemberWhoLoggedInFromIt() {
        Store.Member me = server.store.newMember("13700100003", RxTool.Md5("123456"));
        // With card_state "1" this member is expected to get no add-card prompt, so the resume at
        // 10 o'clock must start nothing.
        me.card_state = "1";
        message(me);
        atHour(10);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        MainActivity main = screen.get();
        started(main); // the permission request made as the screen opens
        loginAs(me.mobile, "123456");
        // Pause and resume make the home tab pick up the login done after it opened, so the badge
        // then shows this member's single message.
        screen.pause().resume();
        idle();
        assertNull(started(main));
        ((HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_layout)).new Task().run();
        idle();
        assertTrue(main.findViewById(R.id.msg_num).isShown());
        assertEquals("1", text(main, R.id.msg_num));
    }

    @Test
    public void memberWithoutCardIsAskedToAddOneWithinTheWindowOnly() {
        Store.Member me = server.store.newMember("13700100002", RxTool.Md5("123456"));
        loginAs(me.mobile, "123456");
        // At 21 o'clock no prompt appears and at 12 o'clock one does; the exact bounds of the
        // window are not tested here.
        atHour(21);
        start(MainActivity.class, new Intent());
        assertNull(prompt());

        atHour(12);
        MainActivity main = start(MainActivity.class, new Intent());
        Dialog prompt = prompt();
        assertEquals("为了不影响后续参加竞拍，请先添加银行卡。", ((TextView) prompt.findViewById(R.id.rx_content)).getText().toString());
        // Confirming closes the dialog and starts the add-card screen.
        tap(prompt.findViewById(R.id.rx_sure));
        assertFalse(prompt.isShowing());
        assertEquals(AddBankCardActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void eachTapOpensItsScreen() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // Without a login, the message icon and the area tiles lead to login, while the shop, the
        // two cards and the goods rows open directly.
        tap(main.findViewById(R.id.iv_message));
        assertEquals(TimiLoginActivity.class.getName(), started(main).getComponent().getClassName());
        tap(main.findViewById(R.id.ll_home_private_one));
        assertEquals(TimiLoginActivity.class.getName(), started(main).getComponent().getClassName());
        tap(main.findViewById(R.id.ll_home_goods_shop));
        assertEquals(CarefullyChooseShopActivity.class.getName(), started(main).getComponent().getClassName());
        tap(main.findViewById(R.id.rel_home_hot));
        Intent hot = started(main);
        assertEquals(AuctionDetailActivity.class.getName(), hot.getComponent().getClassName());
        // The hot card opens the detail screen as "public" with the auction_id of the first type 1
        // good.
        assertEquals("public", hot.getStringExtra("type_private"));
        assertEquals(first(call(h -> HttpApi.getGoodsListData(1, 1, 1, 0, h))).getString("auction_id"), hot.getStringExtra("auctionId"));
        tap(main.findViewById(R.id.rel_home_ready));
        assertEquals(first(call(h -> HttpApi.getGoodsListData(0, 1, 1, 0, h))).getString("auction_id"), started(main).getStringExtra("auctionId"));
        RecyclerView goods = main.findViewById(R.id.timi_recycler_view);
        goods.scrollToPosition(1);
        idle();
        // Position 1 is the first goods row, and its auctionId must be that of the first type 5
        // good.
        tap(goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rel_content));
        assertEquals(first(call(h -> HttpApi.getGoodsListData(5, 1, 1, 0, h))).getString("auction_id"), started(main).getStringExtra("auctionId"));

        loginAs("13800138000", "123456");
        tap(main.findViewById(R.id.iv_message));
        assertEquals(UserMassageManagerActivity.class.getName(), started(main).getComponent().getClassName());
        tap(main.findViewById(R.id.iv_search));
        assertEquals(UserSearchManagerActivity.class.getName(), started(main).getComponent().getClassName());
        int[] tiles = {R.id.ll_home_private_three, R.id.ll_home_private_one, R.id.ll_home_private_two};
        // The tiles array follows the area list's index order, so tile i opens area i.
        for (int i = 0; i < tiles.length; i++) {
            tap(main.findViewById(tiles[i]));
            Intent area = started(main);
            assertEquals(PrivateAreaActivity.class.getName(), area.getComponent().getClassName());
            assertEquals("" + server.store.areas.get(i).id, area.getStringExtra("id"));
        }
    }

    @Test
    public void beforeAnyReplyLoadMoreAndTheAreaTilesDoNothingAndAFailedPageIsAskedAgain() throws Exception {
        addGoods(1, "加载更多拍品", 9);
        loginAs("13800138000", "123456");
        // Being offline only while the screen starts means it opens with no reply, and later
        // requests go through.
        offline = true;
        MainActivity main = start(MainActivity.class, new Intent());
        offline = false;
        started(main); // the permission request made as the screen opens
        RecyclerView goods = main.findViewById(R.id.timi_recycler_view);
        View refresh = main.findViewById(R.id.home_refresh);
        loadMore(refresh, goods);
        // Before any reply, load more and all three tiles do nothing.
        for (int tile : new int[]{R.id.ll_home_private_three, R.id.ll_home_private_one, R.id.ll_home_private_two}) tap(main.findViewById(tile));
        assertNull(started(main));

        goods.scrollToPosition(0);
        idle();
        pullToRefresh(refresh);
        assertEquals(10, goods.getAdapter().getItemCount() - 1);
        loadMoreAfterAFailure(refresh, goods);
        assertEquals(new JSONObject(call(h -> HttpApi.getGoodsListData(5, 1, 1, 0, h))).getInt("total_count"), goods.getAdapter().getItemCount() - 1);
    }

    @Test
    public void countdownsStopWithTheScreen() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        TextView hot = screen.get().findViewById(R.id.tvtime3), ready = screen.get().findViewById(R.id.tvtime6);
        // After destroy, the countdown texts must stay the same through three more seconds of
        // looper time.
        screen.pause().stop().destroy();
        String shown = hot.getText() + " " + ready.getText();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, hot.getText() + " " + ready.getText());
    }

    /**
     * Returns the first showing dialog that has the prompt's content view, or null when none is
     * showing.
     */
    private static Dialog prompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.rx_content) != null) return dialog;
        }
        return null;
    }

    private void message(Store.Member member) {
        Store.Message message = new Store.Message();
        message.member_id = member.member_id;
        message.content = "测试消息";
        server.store.messages.add(message);
    }

    private static JSONObject first(String list) throws Exception {
        return new JSONObject(list).getJSONArray("data").getJSONObject(0);
    }

    private static String shownText(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        assertTrue(view.isShown());
        return view.getText().toString();
    }

    /**
     * Joins the three fields into seconds; for example "01", "02" and "03" give 3723.
     */
    private static long countdown(Activity activity, int hours, int minutes, int seconds) {
        return Long.parseLong(text(activity, hours)) * 3600 + Long.parseLong(text(activity, minutes)) * 60
                + Long.parseLong(text(activity, seconds));
    }
}
