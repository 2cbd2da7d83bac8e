/*
 * Checks the member experience screen end to end against the in-process backend: a member seeded
 * in the store with experience records logs in, the screen shows the stored value, and its title
 * button opens the detail list with the record's rows. A second case pages that detail list
 * through failures by toggling the shared offline flag between a failed first pull, a failed page
 * load and a successful one.
 */
package com.garratra.auction.ui.me.membership.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import backend.Store;

public class MemberShipInterestsActivityTest extends AppTestCase {

    @Test
    public void showsTheExperienceAndItsDetail() {
        Store.Member me = server.store.newMember("13614010005", RxTool.Md5("123456"));
        me.experience_value = "20";
        // One experience record for auction 2 worth 20, timed in epoch seconds; the detail row is
        // expected to show that auction's title, the formatted time and the signed value.
        me.experiences.add(BackendServer.map("auction_id", 2, "experience_value", 20, "time", 1_700_000_000L));
        loginAs(me.mobile, "123456");
        MemberShipInterestsActivity screen = start(MemberShipInterestsActivity.class, new Intent());

        assertEquals("20", ((TextView) screen.findViewById(R.id.tv_exp)).getText().toString());
        tap(screen.findViewById(R.id.title_right_update));
        // The tap is expected to open the detail screen; the recorded intent is then started as a
        // separate activity.
        Intent detail = started(screen);
        assertEquals(MemberExpDetailActivity.class.getName(), detail.getComponent().getClassName());
        List<String> rows = texts(start(MemberExpDetailActivity.class, detail).findViewById(R.id.timi_recycler_view));
        assertTrue(rows.toString(), rows.containsAll(List.of("博古斋 和田玉籽料手镯", "2023-11-15 06:13:20", "+ 20")));
    }

    @Test
    public void theDetailPagesOnPastAFailedFirstListAndAFailedPage() {
        Store.Member me = server.store.newMember("13529000001", RxTool.Md5("123456"));
        // Eleven records one second apart, so the list only holds all of them once a further page
        // has loaded, hence the final count of 11.
        for (long i = 0; i < 11; i++) me.experiences.add(BackendServer.map("auction_id", 2, "experience_value", 1, "time", 1_700_000_000L + i));
        loginAs(me.mobile, "123456");
        offline = true;
        // A first screen whose initial pull runs offline and fails; it is left behind and a new
        // screen is started once back online.
        pull(start(MemberExpDetailActivity.class, new Intent()).findViewById(R.id.home_refresh), true);
        offline = false;
        MemberExpDetailActivity detail = start(MemberExpDetailActivity.class, new Intent());
        RecyclerView list = detail.findViewById(R.id.timi_recycler_view);
        // The page load is made to fail, and the loading dialog must still be closed afterwards.
        offline = true;
        loadMore(detail.findViewById(R.id.home_refresh), list);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        offline = false;
        // Back online, the same list loads the next page, bringing it to all 11 records.
        loadMore(detail.findViewById(R.id.home_refresh), list);
        assertEquals(11, list.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
