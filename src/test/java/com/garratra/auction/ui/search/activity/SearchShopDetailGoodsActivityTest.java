/*
 * Checks the search inside a single shop, shop 1, given to the screen as a string extra. Tabs pick
 * a goods state, the box filters by text, and each shown list is compared with the server's reply
 * for the same state and text through goodsOf. The tests also cover the empty state, paging in
 * tens, recovery after an offline start, a countdown that starts while the row is shown, and the
 * screen closing on an empty search.
 */
package com.garratra.auction.ui.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.ui.main.fragment.AuctionFragmentTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;


import backend.Store;

public class SearchShopDetailGoodsActivityTest extends AppTestCase {

    @Test
    public void searchesOneShopsGoodsByTabWithPagingAndAnEmptyState() throws Exception {
        SearchShopDetailGoodsActivity search = start(SearchShopDetailGoodsActivity.class, new Intent().putExtra("shopId", "1"));
        RecyclerView goods = search.findViewById(R.id.timi_recycler_view);
        View noData = search.findViewById(R.id.rel_no_data);
        // The screen opens on state 5, the same state the recommend tab brings back below; the
        // auctioning tab is state 1 and the not-yet-begun tab is state 0.
        assertShowsGoods(goods, 0, goodsOf(5, ""));
        tap(search.findViewById(R.id.tv_auctioning));
        assertShowsGoods(goods, 0, goodsOf(1, ""));
        tap(search.findViewById(R.id.tv_not_yet_begun));
        assertShowsGoods(goods, 0, goodsOf(0, ""));

        // Switching back to the recommend tab first means the text searches below run against
        // state 5.
        tap(search.findViewById(R.id.tv_recommend));
        search(search, "没有这件拍品");
        assertTrue(noData.isShown());
        assertFalse(goods.isShown());
        // A match on "虾" both fills the list and hides the no-data view that the failed search
        // above had shown.
        search(search, "虾");
        assertShowsGoods(goods, 0, goodsOf(5, "虾"));
        assertFalse(noData.isShown());

        addGoods(1, "店内拍品", 12);
        search(search, "店内拍品");
        assertEquals(10, goods.getAdapter().getItemCount());
        goods.scrollToPosition(9);
        idle();
        pull(search.findViewById(R.id.home_refresh), true);
        assertEquals(12, goods.getAdapter().getItemCount());

        // With the box emptied, the search button closes the screen instead of running a search.
        search(search, "");
        tap(search.findViewById(R.id.tv_search));
        assertTrue(search.isFinishing());
    }

    @Test
    public void loadMoreBeforeAnyGoodsWaitsForARefreshAndAFailedPageIsAskedAgain() throws Exception {
        addGoods(1, "店内拍品", 12);
        offline = true;
        SearchShopDetailGoodsActivity search = start(SearchShopDetailGoodsActivity.class, new Intent().putExtra("shopId", "1"));
        offline = false;
        RecyclerView goods = search.findViewById(R.id.timi_recycler_view);
        loadMore(search.findViewById(R.id.home_refresh), goods);
        // Load-more before any refresh has succeeded adds nothing, because no first page exists to
        // follow.
        assertEquals(0, goods.getAdapter().getItemCount());
        pullToRefresh(search.findViewById(R.id.home_refresh));
        assertShowsGoods(goods, 0, goodsOf(5, ""));
        loadMoreAfterAFailure(search.findViewById(R.id.home_refresh), goods);
        // The expected size is the total_count the server reports for the same state-5, empty-text
        // query, so the check follows whatever shop 1 holds.
        assertEquals(new JSONObject(call(h -> HttpApi.getShopGoodDetails(1, 1, 1, 5, "", h))).getInt("total_count"), goods.getAdapter().getItemCount());
    }

    @Test
    public void aRowWhoseStartArrivesCountsDownToItsEndFromThen() {
        SearchShopDetailGoodsActivity search = start(SearchShopDetailGoodsActivity.class, new Intent().putExtra("shopId", "1"));
        Store.Good good = addGoods(1, "即将开拍", 1).get(0);
        good.start += 60;
        good.end = good.start + 600;
        search(search, good.good_name);
        View row = ((RecyclerView) search.findViewById(R.id.timi_recycler_view)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(600, AuctionFragmentTest.endCountdownOnceStarted(row), 3);
    }

    private static void search(SearchShopDetailGoodsActivity search, String text) {
        TextView box = search.findViewById(R.id.et_search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** What the server holds for shop 1 in that state and search. */
    private static JSONArray goodsOf(int state, String search) throws Exception {
        // Reads the data array of the reply, the same rows the screen's first page should show.
        return new JSONObject(call(h -> HttpApi.getShopGoodDetails(1, 1, 10, state, search, h))).getJSONArray("data");
    }
}
