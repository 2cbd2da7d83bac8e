/*
 * Drives the shop home page under Robolectric against the test backend server: following a shop,
 * which needs a login and changes the server's follower data, the tabs that filter the shop's
 * goods by auction state, and paging after failed or early loads. Expected values are read from
 * the server store or fetched through HttpApi, not written in, so the tests still hold if the
 * seeded data changes.
 */
package com.garratra.auction.ui.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.search.activity.SearchShopDetailGoodsActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import backend.Store;

public class ShopHomePageActivityTest extends AppTestCase {

    @Test
    public void followingTheShopNeedsLoginAndCountsOnTheServer() throws Exception {
        // Index 1 of the seeded shops is taken as the shop whose id is 2, the id the page is
        // opened with; visits and fans are baselines because seeded members may already follow it.
        Store.Shop shop = server.store.shops.get(1);
        int visits = shop.access_count, fans = followers(shop);
        ActivityController<ShopHomePageActivity> controller = Robolectric.buildActivity(ShopHomePageActivity.class, new Intent().putExtra("shopId", "2")).setup();
        idle();
        ShopHomePageActivity page = controller.get();
        assertEquals(shop.shop_name, shownText(page, R.id.iv_shop_name));
        assertEquals(fans + "人关注", shownText(page, R.id.tv_shop_fans));
        assertEquals("● ○", texts(page.findViewById(R.id.banner_shop_home)).get(0));
        assertEquals("关注", shownText(page, R.id.tv_attention_shop));
        // Opening the page while logged out leaves the shop's access_count as it was; only the
        // logged-in open at the end of this test raises it, by one.
        assertEquals(visits, shop.access_count);
        tap(page.findViewById(R.id.rel_attention_shop));
        // Following while logged out opens the login screen instead of changing anything.
        assertEquals(TimiLoginActivity.class.getName(), started(page).getComponent().getClassName());
        tap(page.findViewById(R.id.iv_search));
        Intent search = started(page);
        assertEquals(SearchShopDetailGoodsActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("2", search.getStringExtra("shopId"));

        // logged in from the page, the user is back on it
        Store.Member me = server.store.newMember("13700100021", RxTool.Md5("123456"));
        // Pausing and resuming around loginAs acts out leaving for the login screen and coming
        // back, so the page has to pick up the new login on resume for the next tap to follow.
        controller.pause();
        loginAs(me.mobile, "123456");
        controller.resume();
        tap(page.findViewById(R.id.rel_attention_shop));
        assertEquals("已关注", shownText(page, R.id.tv_attention_shop));
        assertTrue(me.shopFollows.contains(2));
        assertEquals(fans + 1, followers(shop));
        // The server's own shop info for this member has to agree with the page, reporting
        // is_follow 1.
        assertEquals(1, new JSONObject(call(h -> HttpApi.getShopInfos(2, me.member_id, h))).getJSONArray("data").getJSONObject(0).getInt("is_follow"));
        // A second tap unfollows, putting the label and the follower count back to their starting
        // values.
        tap(page.findViewById(R.id.rel_attention_shop));
        assertEquals("关注", shownText(page, R.id.tv_attention_shop));
        assertEquals(fans, followers(shop));
        start(ShopHomePageActivity.class, new Intent().putExtra("shopId", "2"));
        assertEquals(visits + 1, shop.access_count);
    }

    @Test
    public void tabsShowTheShopsGoodsByState() throws Exception {
        ShopHomePageActivity page = start(ShopHomePageActivity.class, new Intent().putExtra("shopId", "3"));
        RecyclerView goods = page.findViewById(R.id.timi_recycler_view);
        View noData = page.findViewById(R.id.rel_no_data);
        // The default tab shows the shop's state-5 goods, the not-yet-begun tab its state-0 goods,
        // both checked from the first row.
        assertShowsGoods(goods, 0, goodsOf(5));
        tap(page.findViewById(R.id.tv_not_yet_begun));
        assertShowsGoods(goods, 0, goodsOf(0));
        assertFalse(noData.isShown());
        tap(page.findViewById(R.id.tv_auctioning));
        // Shop 3 has no goods in state 1, so the auctioning tab has to hide the list and show the
        // no-data view instead.
        assertEquals(0, goodsOf(1).length());
        assertTrue(noData.isShown());
        assertFalse(goods.isShown());

        // each tab pages from page 1, whatever the other tab's paging reached
        addGoods(3, "店铺直播", 12);
        // Loading more on the recommend tab moves its paging past page 1 before the switch; the
        // auctioning tab then has to show all 12 new goods after its own load more.
        tap(page.findViewById(R.id.tv_recommend));
        loadMore(page.findViewById(R.id.home_refresh), goods);
        tap(page.findViewById(R.id.tv_auctioning));
        loadMore(page.findViewById(R.id.home_refresh), goods);
        assertFalse(noData.isShown());
        assertEquals(12, goods.getAdapter().getItemCount());
    }

    @Test
    public void loadMoreBeforeAnyGoodsWaitsForARefreshAndAFailedPageIsAskedAgain() throws Exception {
        addGoods(3, "店铺拍品", 12);
        // With offline set, the page's first load fails, so the list starts empty.
        offline = true;
        ShopHomePageActivity page = start(ShopHomePageActivity.class, new Intent().putExtra("shopId", "3"));
        offline = false;
        RecyclerView goods = page.findViewById(R.id.timi_recycler_view);
        // A load more before any goods arrived must not fill anything; the adapter stays at zero
        // until the pull to refresh below.
        loadMore(page.findViewById(R.id.home_refresh), goods);
        assertEquals(0, goods.getAdapter().getItemCount());
        pullToRefresh(page.findViewById(R.id.home_refresh));
        assertShowsGoods(goods, 0, goodsOf(5));
        // The failed next page is asked for again, so the list ends holding as many goods as the
        // server's total_count for the shop's state-5 goods.
        loadMoreAfterAFailure(page.findViewById(R.id.home_refresh), goods);
        assertEquals(new JSONObject(call(h -> HttpApi.getShopGoodDetails(3, 0, 1, 1, 5, h))).getInt("total_count"), goods.getAdapter().getItemCount());
    }

    /**
     * Counts followers by scanning every member's shopFollows for the shop id; the fan label and
     * the follow taps are checked against this number.
     */
    private int followers(Store.Shop shop) {
        int fans = 0;
        for (Store.Member member : server.store.members) if (member.shopFollows.contains(shop.shop_id)) fans++;
        return fans;
    }

    /**
     * Asks the server directly for shop 3's goods in one state, giving the expected rows the tabs
     * are compared with.
     */
    private static JSONArray goodsOf(int state) throws Exception {
        return new JSONObject(call(h -> HttpApi.getShopGoodDetails(3, 0, 1, 10, state, h))).getJSONArray("data");
    }

    /**
     * Fails when the view is hidden, so the right text in an invisible view does not pass.
     */
    private static String shownText(ShopHomePageActivity page, int id) {
        TextView view = page.findViewById(id);
        assertTrue(view.isShown());
        return view.getText().toString();
    }
}
