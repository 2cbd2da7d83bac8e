package com.garratra.auction.ui.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

public class PrivateAreaActivityTest extends AuctionTestCase {

    @Test
    public void listsTheAreasRoomsInTheirStatesAndSearchesThem() {
        Store.Room live = room("直播房", null), upcoming = room("预展房", null), ended = room("散场房", null);
        for (Store.Room room : new Store.Room[]{live, upcoming, ended}) room.area_id = AREA + 1;
        good(live, -60, 3600);
        good(upcoming, 600, 3600);
        good(ended, -7200, 3600);
        PrivateAreaActivity screen = open(PrivateAreaActivity.class, new Intent().putExtra("id", "" + (AREA + 1)));
        RecyclerView rooms = screen.findViewById(R.id.timi_recycler_view);
        assertTrue(texts(row(rooms, "直播房")).contains("0人围观"));
        assertTrue(texts(row(rooms, "预展房")).stream().anyMatch(text -> text.matches("距竞购开始 00:(10:00|09:5\\d)")));
        rooms.scrollToPosition(2);
        idle();
        assertTrue(texts(row(rooms, "散场房")).contains("已结束"));

        tap(row(rooms, "散场房").findViewById(R.id.rel_all));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该房间下暂无竞拍"));
        assertNull(started(screen));

        EditText search = screen.findViewById(R.id.et_search);
        search.setText("预展");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        List<String> found = texts(rooms);
        assertTrue(found.contains("预展房"));
        assertFalse(found.contains("直播房") || found.contains("散场房"));
    }

    @Test
    public void aPasswordRoomOpensOnlyWithItsPassword() {
        signIn(member(true, "0"));
        Store.Room room = server.store.rooms.get(1);
        int auctionId = 0;
        for (Store.Good good : server.store.goods) if (good.room_id == room.room_id) auctionId = good.auction_id;
        PrivateAreaActivity screen = open(PrivateAreaActivity.class, new Intent().putExtra("id", "" + room.area_id));
        RecyclerView rooms = screen.findViewById(R.id.timi_recycler_view);

        tap(row(rooms, room.room_name).findViewById(R.id.rel_all));
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        EditText digits = password.findViewById(R.id.c_edit_text_view_circle);
        digits.setText("000000");
        idle();
        assertEquals("房间密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(started(screen));

        digits.setText(room.password);
        idle();
        Intent detail = started(screen);
        assertEquals(AuctionDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("private", detail.getStringExtra("type_private"));
        assertEquals("" + auctionId, detail.getStringExtra("auctionId"));

        tap(row(rooms, room.room_name).findViewById(R.id.rel_all));
        assertEquals("" + auctionId, started(screen).getStringExtra("auctionId"));
    }
}
