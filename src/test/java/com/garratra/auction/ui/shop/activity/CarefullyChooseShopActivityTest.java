/*
 * Checks that the featured-shops list pages from 10 rows to every shop and stops there. One test
 * adds 12 shops and pulls at the end of the list; the other starts offline and checks that
 * load-more waits for a successful refresh and that a failed page is asked for again. Row counts
 * are compared with the store's shop count.
 */
package com.garratra.auction.ui.shop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

public class CarefullyChooseShopActivityTest extends AppTestCase {

    @Test
    public void featuredShopsPageToTheEnd() {
        addShops("精选商家", 12);
        int total = server.store.shops.size();
        CarefullyChooseShopActivity shops = start(CarefullyChooseShopActivity.class, new Intent());
        RecyclerView list = shops.findViewById(R.id.timi_recycler_view);
        View refresh = shops.findViewById(R.id.home_refresh);
        assertTrue(texts(shops.getWindow().getDecorView()).containsAll(List.of("精选商家", server.store.shops.get(0).shop_name)));
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollToPosition(9);
        idle();
        pull(refresh, true);
        // One pull after row 9 brings the list to every shop in the store.
        assertEquals(total, list.getAdapter().getItemCount());
        list.scrollToPosition(total - 1);
        // After scrolling to the end and letting the main looper run for two seconds, a further
        // pull must leave the count unchanged and close its loading dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        pull(refresh, true);
        assertEquals(total, list.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loadMoreBeforeAnyShopsWaitsForARefreshAndAFailedPageIsAskedAgain() {
        addShops("精选商家", 12);
        offline = true;
        CarefullyChooseShopActivity shops = start(CarefullyChooseShopActivity.class, new Intent());
        offline = false;
        RecyclerView list = shops.findViewById(R.id.timi_recycler_view);
        loadMore(shops.findViewById(R.id.home_refresh), list);
        // Load-more before any refresh has succeeded adds nothing, because no first page exists to
        // follow.
        assertEquals(0, list.getAdapter().getItemCount());
        pullToRefresh(shops.findViewById(R.id.home_refresh));
        assertEquals(10, list.getAdapter().getItemCount());
        loadMoreAfterAFailure(shops.findViewById(R.id.home_refresh), list);
        assertEquals(server.store.shops.size(), list.getAdapter().getItemCount());
    }
}
