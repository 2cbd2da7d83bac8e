package com.garratra.auction.ui.main.fragment;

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
import com.garratra.auction.ui.auction.activity.PrivateAreaActivity;
import com.garratra.auction.ui.login.TimiLoginActivity;
import com.garratra.auction.ui.main.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class AuctionFragmentTest extends AppTestCase {

    @Test
    public void areasOpenOrWaitAndSlotsShowTheirGoods() throws Exception {
        addGoods(2, "本时段拍品", 11);
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_main_auction).performClick();
        idle();
        View auction = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof AuctionFragment).findFirst().get().getView();

        View areas = auction.findViewById(R.id.grid_pager);
        assertTrue(texts(areas).containsAll(List.of("名家书画", "古玩瓷器", "翡翠玉石", "VIP专区")));
        tap(area(areas, "VIP专区"));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        tap(area(areas, "古玩瓷器"));
        assertEquals(TimiLoginActivity.class.getName(), started(main).getComponent().getClassName());
        loginAs("13800138000", "123456");
        tap(area(areas, "古玩瓷器"));
        Intent area = started(main);
        assertEquals(PrivateAreaActivity.class.getName(), area.getComponent().getClassName());
        assertEquals("2", area.getStringExtra("id"));

        JSONArray slots = new JSONObject(call(HttpApi::queryTimeIntervalSettings)).getJSONArray("data");
        RecyclerView times = auction.findViewById(R.id.lv_time);
        assertEquals(slots.length(), times.getAdapter().getItemCount());
        int live = 0;
        while (slots.getJSONObject(live).getInt("auction_state") != 1) live++;
        assertEquals(List.of(slots.getJSONObject(live).getString("start_time"), "正在进行"), texts(slot(times, live)));
        RecyclerView goods = auction.findViewById(R.id.timi_recycler_view);
        View noData = auction.findViewById(R.id.rel_no_data);
        JSONArray slotGoods = goodsOf(slots.getJSONObject(live));
        assertShowsGoods(goods, 1, slotGoods);
        assertFalse(noData.isShown());

        int last = slots.length() - 1;
        tap(slot(times, last));
        assertEquals(0, goodsOf(slots.getJSONObject(last)).length());
        assertTrue(noData.isShown());
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("未开始", ((TextView) slot(times, last).findViewById(R.id.tv_status)).getText().toString());

        tap(slot(times, live));
        assertFalse(noData.isShown());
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
        JSONObject all = new JSONObject(call(h -> HttpApi.getGoodsListData(5, 1, 10, from, to, h)));
        assertEquals(all.getInt("total_count"), goods.getAdapter().getItemCount() - 1);
    }

    private static JSONArray goodsOf(JSONObject slot) throws Exception {
        long from = slot.getLong("start_time_long"), to = slot.getLong("end_time_long");
        return new JSONObject(call(h -> HttpApi.getGoodsListData(5, 1, 10, from, to, h))).getJSONArray("data");
    }

    private static View slot(RecyclerView times, int position) {
        times.scrollToPosition(position);
        idle();
        return times.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View area(View grid, String name) {
        ArrayList<View> found = new ArrayList<>();
        grid.findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return (View) found.get(0).getParent();
    }
}
