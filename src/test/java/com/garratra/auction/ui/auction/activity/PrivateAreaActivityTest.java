/*
 * Exercises the private area's room list and its adapter. Most tests seed rooms in an area id of
 * their own, AREA plus one, three or four, so their rows don't mix, while the password test uses a
 * seeded room. The tests tap rows to see what each room state opens, and type into the search box
 * and fire the keyboard search action. They also page with pulls across an offline failure, and
 * bind the adapter by hand to check that a reused row keeps nothing from the room it showed
 * before.
 */
package com.garratra.auction.ui.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.R;
import com.garratra.auction.ui.auction.adapter.PrivateAreaListAdapter;
import com.garratra.auction.ui.auction.bean.PrivateAreaListBean;
import com.garratra.auction.utils.TimeManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.Store;

public class PrivateAreaActivityTest extends AuctionTestCase {

    @Test
    public void listsTheAreasRoomsInTheirStatesAndSearchesThem() {
        // One room per state: a good running now, one starting in ten minutes, and one that ended
        // an hour ago.
        Store.Room live = room("直播房", null), upcoming = room("预展房", null), ended = room("散场房", null);
        for (Store.Room room : new Store.Room[]{live, upcoming, ended}) room.area_id = AREA + 1;
        good(live, -60, 3600);
        good(upcoming, 600, 3600);
        good(ended, -7200, 3600);
        PrivateAreaActivity screen = start(PrivateAreaActivity.class, new Intent().putExtra("id", "" + (AREA + 1)));
        RecyclerView rooms = screen.findViewById(R.id.timi_recycler_view);
        assertTrue(texts(row(rooms, "直播房")).contains("0人围观"));
        // The countdown is bound a moment after seeding, so it may show exactly ten minutes or a
        // few seconds under.
        assertTrue(texts(row(rooms, "预展房")).stream().anyMatch(text -> text.matches("距竞购开始 00:(10:00|09:5\\d)")));
        // The third row may not be laid out yet, and scrolling then idling creates it so row() can
        // find it.
        rooms.scrollToPosition(2);
        idle();
        assertTrue(texts(row(rooms, "散场房")).contains("已结束"));

        tap(row(rooms, "散场房").findViewById(R.id.rel_all));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该房间下暂无竞拍"));
        // The ended room shows a dialog instead of opening anything, and started() returning null
        // confirms that no activity was launched.
        assertNull(started(screen));

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("预展");
        // Search is fired through the keyboard's search action, so the action is invoked by hand
        // after setting the text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        List<String> found = texts(rooms);
        assertTrue(found.contains("预展房"));
        assertFalse(found.contains("直播房") || found.contains("散场房"));
    }

    @Test
    public void aPasswordRoomOpensOnlyWithItsPassword() {
        signIn(member(true, "0"));
        // Uses the second seeded room, which this test needs to have a password; the loop leaves
        // auctionId set to the last good in the store for that room.
        Store.Room room = server.store.rooms.get(1);
        int auctionId = 0;
        for (Store.Good good : server.store.goods) if (good.room_id == room.room_id) auctionId = good.auction_id;
        PrivateAreaActivity screen = start(PrivateAreaActivity.class, new Intent().putExtra("id", "" + room.area_id));
        RecyclerView rooms = screen.findViewById(R.id.timi_recycler_view);

        tap(row(rooms, room.room_name).findViewById(R.id.rel_all));
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        EditText digits = password.findViewById(R.id.c_edit_text_view_circle);
        // A six-digit code typed into the circle box is acted on once the looper idles, with no
        // confirm tap. A wrong code gives a toast and launches nothing.
        digits.setText("000000");
        idle();
        assertEquals("房间密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started(screen));

        digits.setText(room.password);
        idle();
        Intent detail = started(screen);
        assertEquals(AuctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the private marker and the id of the room's good.
        assertEquals("private", detail.getStringExtra("type_private"));
        assertEquals("" + auctionId, detail.getStringExtra("auctionId"));

        // A second tap opens the detail again at once, with no password typed this time.
        tap(row(rooms, room.room_name).findViewById(R.id.rel_all));
        assertEquals("" + auctionId, started(screen).getStringExtra("auctionId"));
    }

    @Test
    public void pagesOpenTheirOwnRoomsAndASearchStartsAgainFromPageOne() {
        Store.Good[] goods = new Store.Good[12];
        // Twelve rooms, A to L, each with one good running now, so the list needs two pages of
        // ten.
        for (int i = 0; i < goods.length; i++) {
            Store.Room room = room("分页房" + (char) ('A' + i), null);
            room.area_id = AREA + 3;
            goods[i] = good(room, -60, 3600);
        }
        // The first pull runs offline and fails; pullToRefresh after going back online loads page
        // one.
        offline = true;
        PrivateAreaActivity screen = start(PrivateAreaActivity.class, new Intent().putExtra("id", "" + (AREA + 3)));
        View refresh = screen.findViewById(R.id.home_refresh);
        RecyclerView rooms = screen.findViewById(R.id.timi_recycler_view);
        pull(refresh, true);
        offline = false;
        pullToRefresh(refresh);
        assertEquals(10, rooms.getAdapter().getItemCount());

        loadMoreAfterAFailure(refresh, rooms);
        assertEquals(12, rooms.getAdapter().getItemCount());
        rooms.scrollToPosition(0);
        idle();
        // After paging, the top row still opens room A's own good, so rows and their data stayed
        // matched.
        tap(row(rooms, "分页房A").findViewById(R.id.rel_all));
        assertEquals("" + goods[0].auction_id, started(screen).getStringExtra("auctionId"));

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("分页房B");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        // The search starts again from page one and lists only the single matching room, with none
        // of page two left over.
        assertEquals(1, rooms.getAdapter().getItemCount());
        assertTrue(texts(rooms).contains("分页房B"));
    }

    @Test
    public void aRecycledRowShowsNothingOfTheRoomItShowedBefore() {
        // This area has no rooms, so the adapter is driven on its own. The first getServiceTime
        // call plus idle lets the server time arrive, and the second call reads it.
        PrivateAreaActivity screen = start(PrivateAreaActivity.class, new Intent().putExtra("id", "" + (AREA + 4)));
        TimeManager.getInstance().getServiceTime();
        idle();
        long now = TimeManager.getInstance().getServiceTime();
        PrivateAreaListAdapter adapter = new PrivateAreaListAdapter(screen);
        // Gson reads the unquoted keys because fromJson parses leniently. Row 0 starts in 30 s,
        // row 1 has room_state 1 and 3 onlookers, and row 2 started 5 s ago.
        adapter.setData(new Gson().fromJson("{data:[{room_state:0,onlooker_of_num:7,auction_start_time:" + (now + 30)
                + "},{room_state:1,onlooker_of_num:3},{room_state:0,onlooker_of_num:4,auction_start_time:" + (now - 5) + "}]}", PrivateAreaListBean.class).getData());
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(screen.findViewById(R.id.timi_recycler_view), 0);
        adapter.onBindViewHolder(holder, 0);
        idle();
        assertTrue(text(holder.itemView, R.id.tv_time).startsWith("距竞购开始"));
        // Binding the same holder to row 2, whose start has passed, must clear the countdown text
        // that row 0 put there.
        adapter.onBindViewHolder(holder, 2);
        assertEquals("", text(holder.itemView, R.id.tv_time));

        // Row 0 is bound again and then replaced by row 1. Idling 31 s takes the clock past row
        // 0's start, and the holder must still show row 1's tag and its three onlookers.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rel_auctioning_tag).getVisibility());
        assertEquals("3人围观", text(holder.itemView, R.id.tv_num));
    }
}
