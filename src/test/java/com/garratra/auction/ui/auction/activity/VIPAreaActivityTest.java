/*
 * Covers the VIP area's grid of rooms and a VIP room's list of goods. Expected goods are worked
 * out from the store or fetched through HttpApi with call(), then compared with adapter counts
 * that hold one item beyond the goods. The second test also switches slots in the time list and
 * checks that paging starts again from page one.
 */
package com.garratra.auction.ui.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.library.widget.timi_onclicklistener.OnItemFastClickListener;
import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

public class VIPAreaActivityTest extends AuctionTestCase {

    @Test
    public void aTileOpensItsVipRoomOnTheGoodsOfTheLiveSlot() throws Exception {
        VIPAreaActivity area = start(VIPAreaActivity.class, new Intent());
        GridView tiles = area.findViewById(R.id.gv_vip);
        assertEquals(4, tiles.getCount());
        // lastClickTime is a static field, so its value carries over between tests; it is set to
        // zero by reflection before the click.
        Field last = OnItemFastClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // Position 1 is the second tile, which opens the room named VIP2.
        tiles.performItemClick(tiles.getChildAt(1), 1, 1);
        Intent room = started(area);
        assertEquals(VIPRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("VIP2", room.getStringExtra("name"));

        // The start of the current slot, worked out as in the notice test's nextSlot but without
        // adding a slot length; goods of room 0 that start within it are the ones expected.
        long now = Store.now(), hours = server.store.slotHours * 3600L, slot = now - Math.floorMod(now + 8 * 3600, hours);
        List<String> slotGoods = new ArrayList<>();
        for (Store.Good good : server.store.goods) {
            if (good.room_id == 0 && good.start >= slot && good.start < slot + hours) slotGoods.add(good.good_name);
        }
        RecyclerView goods = start(VIPRoomActivity.class, room).findViewById(R.id.timi_recycler_view);
        // The list holds one item besides the goods, so the expected count is the slot's goods
        // plus one.
        assertEquals(1 + slotGoods.size(), goods.getAdapter().getItemCount());
        List<String> shown = texts(goods);
        // The message prints what was shown, and the check also fails if the slot had no goods.
        assertTrue(shown.toString(), !slotGoods.isEmpty() && shown.contains(slotGoods.get(0)));
    }

    @Test
    public void aSlotSwitchedToPagesAgainFromOneAndShowsOnlyItsOwnGoods() throws Exception {
        addGoods(2, "专享拍品", 11);
        VIPRoomActivity screen = start(VIPRoomActivity.class, new Intent().putExtra("name", "VIP1"));
        View refresh = screen.findViewById(R.id.home_refresh);
        RecyclerView goods = screen.findViewById(R.id.timi_recycler_view), times = screen.findViewById(R.id.lv_time);
        JSONArray slots = new JSONObject(call(HttpApi::queryTimeIntervalSettings)).getJSONArray("data");
        int live = 0;
        while (slots.getJSONObject(live).getInt("auction_state") != 1) live++;
        long from = slots.getJSONObject(live).getLong("start_time_long"), to = slots.getJSONObject(live).getLong("end_time_long");
        int total = new JSONObject(call(h -> HttpApi.getGoodsListData(5, 1, 10, from, to, h))).getInt("total_count");
        // A total between 11 and 20 means exactly two pages of ten.
        assertTrue(total > 10 && total <= 20);
        loadMore(refresh, goods);
        assertEquals(1 + total, goods.getAdapter().getItemCount());

        // the last slot has no goods
        goods.scrollToPosition(0);
        idle();
        tap(slot(times, slots.length() - 1));
        // Switching to the last slot empties the list down to its one extra item.
        assertEquals(1, goods.getAdapter().getItemCount());
        tap(slot(times, live));
        // Back on the live slot only page one shows, ten goods plus the extra item, so the switch
        // started paging again.
        assertEquals(11, goods.getAdapter().getItemCount());
        loadMoreAfterAFailure(refresh, goods);
        assertEquals(1 + total, goods.getAdapter().getItemCount());
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position that is
     * not laid out.
     */
    private static View slot(RecyclerView times, int position) {
        times.scrollToPosition(position);
        idle();
        return times.findViewHolderForAdapterPosition(position).itemView;
    }
}
