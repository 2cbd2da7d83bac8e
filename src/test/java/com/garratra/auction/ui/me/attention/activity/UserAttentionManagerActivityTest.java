/*
 * Robolectric tests of the follows screen, whose ViewPager holds a shops page and a rooms page
 * supplied by a FragmentAdapter. The first test follows shop 2 and room 2 and checks each page's
 * rows. It then takes a room entry through its password dialog to AuctionDetailActivity. The
 * second test checks that both pages still page on to all 11 follows, both after a first load made
 * while offline and after a page that fails.
 */
package com.garratra.auction.ui.me.attention.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.auction.activity.AuctionDetailActivity;
import com.garratra.auction.ui.search.adapter.FragmentAdapter;
import com.garratra.auction.ui.shop.activity.ShopHomePageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

public class UserAttentionManagerActivityTest extends AppTestCase {

    @Test
    public void opensOnTheFollowedShopsAndRooms() {
        Store.Member me = server.store.newMember("13614010003", RxTool.Md5("123456"));
        me.shopFollows.add(2);
        me.roomFollows.add(2);
        loginAs(me.mobile, "123456");
        UserAttentionManagerActivity screen = start(UserAttentionManagerActivity.class, new Intent());
        ViewPager pager = screen.findViewById(R.id.id_viewpager);
        FragmentAdapter pages = (FragmentAdapter) pager.getAdapter();

        // Page views are read through the adapter's fragments: getItem(0) is the shops page and
        // getItem(1) the rooms page.
        View shops = pages.getItem(0).getView();
        List<String> shown = texts(shops);
        assertTrue(shown.toString(), shown.contains("博古斋"));
        tap(shops.findViewById(R.id.rel_attention));
        Intent shop = started(screen);
        assertEquals(ShopHomePageActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("shopId"));

        tap(screen.findViewById(R.id.tv_room));
        assertEquals(1, pager.getCurrentItem());
        shown = texts(pages.getItem(1).getView());
        assertTrue(shown.toString(), shown.contains("瓷器专场") && shown.contains("1人关注"));

        tap(pages.getItem(1).getView().findViewById(R.id.rel_attention));
        // No confirm button is tapped: entering the digits and idling makes the dialog check them.
        // A wrong code comes first, for the error toast, then the password of the store's second
        // room.
        EditText digits = ShadowDialog.getLatestDialog().findViewById(R.id.c_edit_text_view_circle);
        digits.setText("000000");
        idle();
        assertEquals("房间密码错误", ShadowToast.getTextOfLatestToast());
        digits.setText(server.store.rooms.get(1).password);
        idle();
        Intent room = started(screen);
        assertEquals(AuctionDetailActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("private", room.getStringExtra("type_private"));
    }

    /**
     * Each call starts a new activity, so the offline and online instances below keep separate
     * pages.
     */
    private static FragmentAdapter pages() {
        return (FragmentAdapter) ((ViewPager) start(UserAttentionManagerActivity.class, new Intent()).findViewById(R.id.id_viewpager)).getAdapter();
    }

    @Test
    public void bothListsPageOnPastAFailedFirstListAndAFailedPage() {
        Store.Member me = server.store.newMember("13529000501", RxTool.Md5("123456"));
        // The member follows ids 1000 to 1010 in both lists; eleven is the count each list must
        // reach after paging.
        addShops("关注店", 11);
        List<Store.Room> rooms = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            me.shopFollows.add(1000 + i);
            Store.Room room = new Store.Room();
            room.room_id = 1000 + i;
            room.room_name = "关注房" + i;
            rooms.add(room);
            me.roomFollows.add(room.room_id);
        }
        server.store.rooms.addAll(rooms);
        // The added rooms are removed in finally, even when an assertion fails, so they do not
        // stay in server.store.
        try {
            loginAs(me.mobile, "123456");
            // Because offline is set while the first instance starts, its first lists fail; the
            // second instance loads normally.
            offline = true;
            FragmentAdapter failed = pages();
            offline = false;
            FragmentAdapter pages = pages();
            for (int i = 0; i < 2; i++) {
                // A pull up on the failed instance comes first; then the working instance must
                // page on past a failed page.
                pull(failed.getItem(i).getView().findViewById(R.id.home_refresh), true);
                View page = pages.getItem(i).getView();
                RecyclerView list = page.findViewById(R.id.timi_recycler_view);
                loadMoreAfterAFailure(page.findViewById(R.id.home_refresh), list);
                assertEquals(11, list.getAdapter().getItemCount());
            }
        } finally {
            server.store.rooms.removeAll(rooms);
        }
    }
}
