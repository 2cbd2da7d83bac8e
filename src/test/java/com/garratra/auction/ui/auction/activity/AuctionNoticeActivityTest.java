/*
 * Checks the screen that lists the goods of the auction slot after the current one, using the test
 * server's store. Each test seeds a room with one good running now and goods in a later slot. It
 * then opens the screen either through the private area and detail screens or directly with slot
 * bounds as extras, and checks paging and per-row reminders. Rows come ten to a page, so twelve
 * seeded goods need a second page before all of them show.
 */
package com.garratra.auction.ui.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Store;

public class AuctionNoticeActivityTest extends AuctionTestCase {

    /** The start of the auction slot after the current one, in epoch seconds. */
    private long nextSlot() {
        // Slot boundaries fall where the time plus eight hours is a multiple of the slot length,
        // so slots are counted from midnight at UTC+8. With two-hour slots (7200 s), if now+28800
        // leaves 1800 over a multiple of 7200, the current slot began 1800 s ago and the next one
        // starts 5400 s from now.
        long now = Store.now(), hours = server.store.slotHours * 3600L;
        return now - Math.floorMod(now + 8 * 3600, hours) + hours;
    }

    @Test
    public void aPrivateRoomsNextSessionIsPreviewedPageByPage() {
        Store.Room room = room("夜场预告房", null);
        room.area_id = AREA + 2;
        // The good running now lets the room's row open the detail screen, and it lies outside the
        // next slot, so it is not in the listed goods.
        good(room, -60, 3600);
        long next = nextSlot();
        // good() takes a start relative to now, so each absolute slot time is turned back into an
        // offset; the twelve goods start a minute apart and last ten minutes each.
        for (int i = 0; i < 12; i++) good(room, next + i * 60 - Store.now(), 600);
        PrivateAreaActivity area = start(PrivateAreaActivity.class, new Intent().putExtra("id", "" + room.area_id));
        tap(row(area.findViewById(R.id.timi_recycler_view), room.room_name).findViewById(R.id.rel_all));

        AuctionDetailActivity detail = start(AuctionDetailActivity.class, started(area));
        TextView nextTime = detail.findViewById(R.id.tv_next_time);
        // The expected label is built from the slot start in milliseconds, formatted by
        // SimpleDateFormat in the default time zone.
        assertEquals("下一场：" + new SimpleDateFormat("HH:mm").format(new Date(next * 1000)), nextTime.getText().toString());
        tap(nextTime);
        AuctionNoticeActivity notice = start(AuctionNoticeActivity.class, started(detail));
        RecyclerView goods = notice.findViewById(R.id.timi_recycler_view);
        // The first page holds ten of the twelve goods. Scrolling to the tenth row and idling lays
        // that row out before the pull that fetches the last two.
        assertEquals(10, goods.getAdapter().getItemCount());
        goods.scrollToPosition(9);
        idle();
        pull(notice.findViewById(R.id.home_refresh), true);
        assertEquals(12, goods.getAdapter().getItemCount());
    }

    @Test
    public void aPullUpBeforeAnyListOrAfterAFailedPageLosesNoRows() {
        Store.Room room = room("断网预告房", null);
        Store.Good live = good(room, -60, 3600);
        long next = nextSlot();
        for (int i = 0; i < 12; i++) good(room, next + i * 60 - Store.now(), 600);
        // With the network off, the first pull fails before any list has loaded, and the later
        // counts show that no rows were lost or skipped because of it.
        offline = true;
        // Opened directly with the running good's id and the next slot's start and end, in
        // seconds, as strings.
        AuctionNoticeActivity notice = start(AuctionNoticeActivity.class, auction(live)
                .putExtra("start_time", "" + next).putExtra("end_time", "" + (next + server.store.slotHours * 3600L)));
        View refresh = notice.findViewById(R.id.home_refresh);
        RecyclerView goods = notice.findViewById(R.id.timi_recycler_view);
        pull(refresh, true);
        offline = false;
        pullToRefresh(refresh);
        assertEquals(10, goods.getAdapter().getItemCount());

        loadMoreAfterAFailure(refresh, goods);
        assertEquals(12, goods.getAdapter().getItemCount());
    }

    @Test
    public void eachRowSetsAndCancelsTheRemindOfItsOwnGood() {
        // A signed-in member is needed both for the reminder taps and for remindFlag to read that
        // member's flag.
        Store.Member me = signIn(member(true, "0"));
        Store.Room room = room("提醒预告房", null);
        // Two goods two hours out, a minute apart, both inside the window set by the extras; the
        // good running now lies outside that window.
        Store.Good live = good(room, -60, 3600), first = good(room, 7200, 600), second = good(room, 7260, 600);
        AuctionNoticeActivity screen = start(AuctionNoticeActivity.class, auction(live)
                .putExtra("start_time", "" + first.start).putExtra("end_time", "" + second.end));
        RecyclerView goods = screen.findViewById(R.id.timi_recycler_view);

        tap(row(goods, second.good_name).findViewById(R.id.rel_notice));
        // Setting a reminder asks for confirmation in a dialog, and the request goes out only on
        // its confirm button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rx_sure));
        assertTrue(texts(row(goods, second.good_name)).contains("取消提醒"));
        // Only the tapped row changes: it now offers to cancel, while the other row still offers
        // the reminder.
        assertTrue(texts(row(goods, first.good_name)).contains("提醒"));
        // The server reports 1 where this member set a reminder and -1 where none was set, so the
        // good running now is unaffected.
        assertEquals(1, remindFlag(second, me));
        assertEquals(-1, remindFlag(live, me));

        // Cancelling takes a single tap with no dialog, and it sets the flag back to -1.
        tap(row(goods, second.good_name).findViewById(R.id.rel_notice));
        assertTrue(texts(row(goods, second.good_name)).contains("提醒"));
        assertEquals(-1, remindFlag(second, me));
    }

    private static int remindFlag(Store.Good good, Store.Member member) {
        String detail = call(h -> HttpApi.queryResAuctionGood(good.auction_id, member.member_id, h));
        // Pulls the flag out of the raw JSON with a regex. If remind_flag is missing, replaceAll
        // returns the whole reply unchanged and parseInt throws, which fails the test.
        return Integer.parseInt(detail.replaceAll(".*\"remind_flag\":(-?\\d+).*", "$1"));
    }
}
