/*
 * Covers the global search screen, whose goods and shops tabs are fragments in a view pager that
 * share one search box. A query is typed into the box and fired as the keyboard's search action,
 * and each tab's list then reloads; lists come in pages of 10, and a pull at the end fetches the
 * rest. The tests compare rows with what the server store holds, and cover the empty state,
 * recovery after an offline start and a countdown that starts while the row is shown.
 */
package com.garratra.auction.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.ui.main.fragment.AuctionFragmentTest;
import com.garratra.auction.ui.search.fragment.SearchGoodsFragment;
import com.garratra.auction.ui.search.fragment.SearchShopFragment;
import com.garratra.auction.ui.shop.activity.ShopHomePageActivity;

import org.junit.Test;

import java.util.List;

import backend.Store;

public class UserSearchManagerActivityTest extends AppTestCase {

    @Test
    public void goodsSearchShowsHitsPagesAndClearsTheEmptyState() {
        UserSearchManagerActivity search = start(UserSearchManagerActivity.class, new Intent());
        View page = page(search, SearchGoodsFragment.class);
        RecyclerView goods = page.findViewById(R.id.timi_recycler_view);
        View noData = page.findViewById(R.id.view_loading);

        search(search, "青花");
        assertEquals(1, goods.getAdapter().getItemCount());
        // a live hit shows its price as it stands
        Store.Good live = server.store.goods.get(0);
        // State 1 at the current time marks the good as live, which is why its row labels the
        // leading bid as the current price.
        assertEquals(1, live.state(Store.now()));
        // The price text is built with the store's own money format from the leading bid, so a
        // format change on either side shows up here.
        assertTrue(texts(goods).containsAll(List.of(live.good_name, "当前价", Store.money(live.lead().amount))));
        search(search, "没有这件拍品");
        assertEquals(0, goods.getAdapter().getItemCount());
        assertTrue(noData.isShown());
        assertTrue(texts(noData).contains("暂无数据"));

        // Twelve goods matching one name give a first page of 10, and the pull after scrolling to
        // row 9, the last of that page, loads the remaining 2.
        addGoods(3, "分页拍品", 12);
        search(search, "分页拍品");
        assertFalse(noData.isShown());
        assertEquals(10, goods.getAdapter().getItemCount());
        goods.scrollToPosition(9);
        idle();
        pull(page.findViewById(R.id.home_refresh), true);
        assertEquals(12, goods.getAdapter().getItemCount());
    }

    @Test
    public void shopSearchShowsShopsPagesAndOpensOne() {
        UserSearchManagerActivity search = start(UserSearchManagerActivity.class, new Intent());
        search.findViewById(R.id.tv_shop).performClick();
        idle();
        // Tapping the shop label moves the pager to item 1, the shops page, before that page is
        // searched.
        assertEquals(1, ((ViewPager) search.findViewById(R.id.id_viewpager)).getCurrentItem());
        View page = page(search, SearchShopFragment.class);
        RecyclerView shops = page.findViewById(R.id.timi_recycler_view);

        search(search, "博古");
        int fans = 0;
        // Followers are counted from every member that follows shop 2, so the row's "人关注" count
        // matches the store whatever the seed data holds.
        for (Store.Member member : server.store.members) if (member.shopFollows.contains(2)) fans++;
        assertEquals(1, shops.getAdapter().getItemCount());
        assertTrue(texts(shops).containsAll(List.of("博古斋", fans + "人关注")));
        tap(shops.findViewById(R.id.rel_go_to_shop));
        Intent shop = started(search);
        assertEquals(ShopHomePageActivity.class.getName(), shop.getComponent().getClassName());
        // The shop id travels as a string extra, so "2" and not the int 2 is compared.
        assertEquals("2", shop.getStringExtra("shopId"));

        addShops("分页商家", 12);
        search(search, "分页商家");
        assertEquals(10, shops.getAdapter().getItemCount());
        shops.scrollToPosition(9);
        idle();
        pull(page.findViewById(R.id.home_refresh), true);
        assertEquals(12, shops.getAdapter().getItemCount());
    }

    @Test
    public void loadMoreBeforeAnyGoodsOrShopsWaitsForARefreshAndAFailedPageIsAskedAgain() {
        addGoods(1, "分页拍品", 12);
        addShops("分页商家", 12);
        // The activity is started offline so its first load fails, and then put back online so
        // that only the steps after it can succeed.
        offline = true;
        UserSearchManagerActivity search = start(UserSearchManagerActivity.class, new Intent());
        offline = false;
        View[] pages = {page(search, SearchGoodsFragment.class), page(search, SearchShopFragment.class)};
        // The goods total counts only goods with room_id 0, which are the ones this search pages
        // over; the shops total is every shop.
        long[] totals = {server.store.goods.stream().filter(good -> good.room_id == 0).count(), server.store.shops.size()};
        for (int i = 0; i < pages.length; i++) {
            // The shops page is brought to the front before its list is driven, just as a user
            // would switch tabs.
            if (i == 1) search.findViewById(R.id.tv_shop).performClick();
            View refresh = pages[i].findViewById(R.id.home_refresh);
            RecyclerView list = pages[i].findViewById(R.id.timi_recycler_view);
            loadMore(refresh, list);
            pullToRefresh(refresh);
            assertEquals(10, list.getAdapter().getItemCount());
            // After the first refresh gives 10 rows, a page that fails once must be asked for
            // again until the list reaches the full total.
            loadMoreAfterAFailure(refresh, list);
            assertEquals(totals[i], list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aRowWhoseStartArrivesCountsDownToItsEndFromThen() {
        UserSearchManagerActivity search = start(UserSearchManagerActivity.class, new Intent());
        Store.Good good = addGoods(1, "即将开拍", 1).get(0);
        // Moving the start 60 seconds ahead and the end 600 seconds after it means the row begins
        // as not started; once started, its end countdown must read about 600, within 3 seconds.
        good.start += 60;
        good.end = good.start + 600;
        search(search, good.good_name);
        RecyclerView goods = page(search, SearchGoodsFragment.class).findViewById(R.id.timi_recycler_view);
        assertEquals(600, AuctionFragmentTest.endCountdownOnceStarted(goods.findViewHolderForAdapterPosition(0).itemView), 3);
    }

    /**
     * Fires the box's search as the keyboard action does, then idles so the reply has reached the
     * list before the caller checks it.
     */
    private static void search(UserSearchManagerActivity search, String text) {
        TextView box = search.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /**
     * Finds the attached fragment of the given type and returns its view; a missing fragment fails
     * the test with an AssertionError that names the type.
     */
    private static View page(UserSearchManagerActivity search, Class<? extends Fragment> type) {
        for (Fragment fragment : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError(type);
    }
}
