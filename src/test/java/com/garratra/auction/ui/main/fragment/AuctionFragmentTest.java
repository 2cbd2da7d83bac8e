/*
 * Tests the auction tab: the grid of areas, the time-slot list and the goods list for the chosen
 * slot. Expected values come from HttpApi calls made directly through call, so they match whatever
 * the test server holds rather than hard-coded data. The second test uses answerWithoutData to
 * make the grid and slot requests succeed without data, then checks refresh and load more. The
 * third moves a good's start a minute ahead to see its row switch from the start countdown to the
 * end countdown. endCountdownOnceStarted and answerWithoutData are static so other tests can use
 * them.
 */
package com.garratra.auction.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.MyOkHttp;
import com.garratra.auction.ui.auction.activity.PrivateAreaActivity;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.main.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuctionFragmentTest extends AppTestCase {

    @Test
    public void areasOpenOrWaitAndSlotsShowTheirGoods() throws Exception {
        // Seeds extra goods through addGoods so that the slot under test has goods to show and
        // page through.
        addGoods(2, "本时段拍品", 11);
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_main_auction).performClick();
        idle();
        // Picks the AuctionFragment's view out of the main screen's fragments; get throws if the
        // tab never created one.
        View auction = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AuctionFragment).findFirst().get().getView();

        View areas = auction.findViewById(R.id.grid_pager);
        assertTrue(texts(areas).containsAll(List.of("名家书画", "古玩瓷器", "翡翠玉石", "VIP专区")));
        // The VIP area only shows a coming-soon message, while a real area needs a login before it
        // opens.
        tap(area(areas, "VIP专区"));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        tap(area(areas, "古玩瓷器"));
        assertEquals(TimiLoginActivity.class.getName(), started(main).getComponent().getClassName());
        loginAs("13800138000", "123456");
        tap(area(areas, "古玩瓷器"));
        Intent area = started(main);
        assertEquals(PrivateAreaActivity.class.getName(), area.getComponent().getClassName());
        // The area screen receives the area id as a string extra; it is "2" for this tile.
        assertEquals("2", area.getStringExtra("id"));

        // Slots are fetched straight from the server so that the list length, labels and times are
        // compared with live data.
        JSONArray slots = new JSONObject(call(HttpApi::queryTimeIntervalSettings)).getJSONArray("data");
        RecyclerView times = auction.findViewById(R.id.lv_time);
        assertEquals(slots.length(), times.getAdapter().getItemCount());
        int live = 0;
        while (slots.getJSONObject(live).getInt("auction_state") != 1) live++;
        assertEquals(List.of(slots.getJSONObject(live).getString("start_time"), "正在进行"), texts(slot(times, live)));
        RecyclerView goods = auction.findViewById(R.id.timi_recycler_view);
        View noData = auction.findViewById(R.id.rel_no_data);
        JSONArray slotGoods = goodsOf(slots.getJSONObject(live));
        // The goods list must match the server's first page for the live slot, and the no-data
        // view stays hidden.
        assertShowsGoods(goods, 1, slotGoods);
        assertFalse(noData.isShown());

        int last = slots.length() - 1;
        tap(slot(times, last));
        // The server has no goods for the last slot, so the no-data view shows, the adapter holds
        // only its one non-goods item and the status reads not started; every adapter count in
        // this file is compared minus that one item.
        assertEquals(0, goodsOf(slots.getJSONObject(last)).length());
        assertTrue(noData.isShown());
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("未开始", ((TextView) slot(times, last).findViewById(R.id.tv_status)).getText().toString());

        tap(slot(times, live));
        assertFalse(noData.isShown());
        // Going back to the live slot refills the list with exactly its first page.
        assertEquals(slotGoods.length(), goods.getAdapter().getItemCount() - 1);

        // a slot switched to pages again from page 1, whatever the last slot's paging reached
        loadMore(auction.findViewById(R.id.home_refresh), goods);
        goods.scrollToPosition(0);
        idle();
        tap(slot(times, last));
        tap(slot(times, live));
        loadMore(auction.findViewById(R.id.home_refresh), goods);
        assertFalse(noData.isShown());
        long from = slots.getJSONObject(live).getLong("start_time_long"), to = slots.getJSONObject(live).getLong("end_time_long");
        // Page 1 with size 10 is requested only to read total_count; after the second load more
        // the list must equal that total exactly.
        JSONObject all = new JSONObject(call(h -> HttpApi.getGoodsListData(5, 1, 10, from, to, h)));
        assertEquals(all.getInt("total_count"), goods.getAdapter().getItemCount() - 1);
    }

    @Test
    public void aGridAndSlotsWithoutDataLeaveTheTabUpLoadMoreWaitsForARefreshAndAFailedPageIsAskedAgain() throws Exception {
        addGoods(2, "本时段拍品", 11);
        // The pattern matches any path ending in either endpoint name, so only those two requests
        // get empty answers.
        answerWithoutData(".*/(getPrivateSceneInfos|queryTimeIntervalSettings)");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_main_auction).performClick();
        idle();
        View auction = auction(main);
        RecyclerView goods = auction.findViewById(R.id.timi_recycler_view);
        // Without slot data there is nothing to page from, so load more adds nothing; only a pull
        // to refresh brings in the first 10 goods.
        loadMore(auction.findViewById(R.id.home_refresh), goods);
        assertEquals(1, goods.getAdapter().getItemCount());
        pullToRefresh(auction.findViewById(R.id.home_refresh));
        assertEquals(10, goods.getAdapter().getItemCount() - 1);
        loadMoreAfterAFailure(auction.findViewById(R.id.home_refresh), goods);
        // After a failed page is asked again, the list must hold every good the server counts for
        // this query.
        assertEquals(new JSONObject(call(h -> HttpApi.getGoodsListData(5, 1, 1, 0, 0, h))).getInt("total_count"), goods.getAdapter().getItemCount() - 1);
    }

    @Test
    public void aRowWhoseStartArrivesCountsDownToItsEndFromThen() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_main_auction).performClick();
        idle();
        View auction = auction(main);
        // The good is added after the tab has loaded; its start is pushed 60 s ahead and its end
        // set 600 s after that, so once the start arrives the end countdown should read about 600.
        Store.Good good = addGoods(2, "即将开拍", 1).get(0);
        good.start += 60;
        good.end = good.start + 600;
        JSONArray slots = new JSONObject(call(HttpApi::queryTimeIntervalSettings)).getJSONArray("data");
        int at = 0;
        while (slots.getJSONObject(at).getLong("end_time_long") <= good.start) at++;
        tap(slot(auction.findViewById(R.id.lv_time), at));
        RecyclerView goods = auction.findViewById(R.id.timi_recycler_view);
        int row = 0;
        // Row 0 is skipped; rows are scrolled into view one at a time until the good's name
        // appears, and the loop throws if it runs past the last bound row.
        do {
            goods.scrollToPosition(++row);
            idle();
        } while (!texts(goods.findViewHolderForAdapterPosition(row).itemView).contains(good.good_name));
        assertEquals(600, endCountdownOnceStarted(goods.findViewHolderForAdapterPosition(row).itemView), 3);
    }

    /** Seconds the row's end countdown shows once its start countdown runs out; offline, the app's clock keeps the test's time. */
    public static int endCountdownOnceStarted(View row) {
        offline = true;
        while (row.findViewById(R.id.tv_start_time).isShown()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String end = text(row, R.id.tv_end_time);
        // The last eight characters are read as HH:mm:ss, so a text ending in 00:10:00 gives 600.
        return LocalTime.parse(end.substring(end.length() - 8)).toSecondOfDay();
    }

    /** From now on the app's client gets a success without a data section for the paths that match. */
    static void answerWithoutData(String paths) {
        // Rebuilds the client from the current one's builder with one more interceptor, so any
        // earlier interceptors stay. Requests whose path does not match proceed as usual; matching
        // ones get an HTTP 200 whose JSON has code 0 and a message but no data field.
        HttpApi.myOkHttp = new MyOkHttp(HttpApi.myOkHttp.getOkHttpClient().newBuilder().addInterceptor(chain ->
                !chain.request().url().encodedPath().matches(paths) ? chain.proceed(chain.request())
                        : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":0,\"message\":\"成功\"}")).build()).build());
    }

    private static View auction(MainActivity main) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AuctionFragment).findFirst().get().getView();
    }

    private static JSONArray goodsOf(JSONObject slot) throws Exception {
        long from = slot.getLong("start_time_long"), to = slot.getLong("end_time_long");
        // First page of up to 10 goods of type 5 between the slot's start and end.
        return new JSONObject(call(h -> HttpApi.getGoodsListData(5, 1, 10, from, to, h))).getJSONArray("data");
    }

    private static View slot(RecyclerView times, int position) {
        times.scrollToPosition(position);
        idle();
        // Scrolling and idling first lets the holder for the position be laid out; otherwise
        // findViewHolderForAdapterPosition would return null.
        return times.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View area(View grid, String name) {
        ArrayList<View> found = new ArrayList<>();
        grid.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        // Returns the parent of the first view whose text matches, which is the tile the tests
        // tap; get throws if no text matches.
        return (View) found.get(0).getParent();
    }
}
