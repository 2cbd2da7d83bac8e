/*
 * Robolectric test of the exchange list. One stored exchange of goods 2, count 3, must show its
 * shop, goods, point price and count. A pull down must leave no loading dialog showing, and the
 * tv_youji tab must show the empty view in place of the list.
 */
package com.garratra.auction.ui.me.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Store;

public class UserExChangeManagerActivityTest extends AppTestCase {

    @Test
    public void listsThePointGoodsExchanged() {
        Store.Member me = server.store.newMember("13614010004", RxTool.Md5("123456"));
        me.exchanges.add(BackendServer.map("goods_id", 2, "goods_count", 3));
        loginAs(me.mobile, "123456");
        UserExChangeManagerActivity screen = start(UserExChangeManagerActivity.class, new Intent());

        List<String> shown = texts(screen.findViewById(R.id.timi_recycler_view));
        assertTrue(shown.toString(), shown.containsAll(List.of("博古斋", "一册", "300积分", "*3")));
        pull(screen.findViewById(R.id.home_refresh), false);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(screen.findViewById(R.id.tv_youji));
        // That tab has no records, so rel_no_data shows and the recycler view is gone.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rel_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.timi_recycler_view).getVisibility());
    }
}
