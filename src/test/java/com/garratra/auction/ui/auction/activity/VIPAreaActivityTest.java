package com.garratra.auction.ui.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.library.widget.timi_onclicklistener.OnItemFastClickListener;
import com.garratra.auction.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

public class VIPAreaActivityTest extends AuctionTestCase {

    @Test
    public void aTileOpensItsVipRoomOnTheGoodsOfTheLiveSlot() throws Exception {
        VIPAreaActivity area = open(VIPAreaActivity.class, new Intent());
        GridView tiles = area.findViewById(R.id.gv_vip);
        assertEquals(4, tiles.getCount());
        Field last = OnItemFastClickListener.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        tiles.performItemClick(tiles.getChildAt(1), 1, 1);
        Intent room = started(area);
        assertEquals(VIPRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("VIP2", room.getStringExtra("name"));

        long now = Store.now(), hours = server.store.slotHours * 3600L, slot = now - Math.floorMod(now + 8 * 3600, hours);
        List<String> slotGoods = new ArrayList<>();
        for (Store.Good good : server.store.goods) {
            if (good.room_id == 0 && good.start >= slot && good.start < slot + hours) slotGoods.add(good.good_name);
        }
        RecyclerView goods = open(VIPRoomActivity.class, room).findViewById(R.id.timi_recycler_view);
        assertEquals(1 + slotGoods.size(), goods.getAdapter().getItemCount());
        List<String> shown = texts(goods);
        assertTrue(shown.toString(), !slotGoods.isEmpty() && shown.contains(slotGoods.get(0)));
    }
}
