/*
 * Robolectric tests of the referral screens. UserExtensionManagerActivity lists the members the
 * logged-in member invited, and OtherExtensionActivity lists those of one invited member, opened
 * with title and memberId extras. Members are linked only through the inviter field, so the counts
 * come from the store. The second test checks paging on both screens with 11 members in each list.
 */
package com.garratra.auction.ui.me.extension.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

public class UserExtensionManagerActivityTest extends AppTestCase {

    /**
     * A null inviter is stored as 0; every member gets the MD5 of 123456, so loginAs can use the
     * plain password.
     */
    private Store.Member member(String mobile, Store.Member inviter) {
        Store.Member member = server.store.newMember(mobile, RxTool.Md5("123456"));
        member.inviter = inviter == null ? 0 : inviter.member_id;
        return member;
    }

    /** Taps the row of the list that shows this text. */
    private static void tap(Activity screen, String text) {
        ViewGroup list = screen.findViewById(R.id.timi_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row containing the text is tapped, not just the first; idle then lets the
            // started work finish.
            if (texts(row).contains(text)) tap(row.findViewById(R.id.rel_content));
        }
        idle();
    }

    @Test
    public void countsAndListsWhomTheMemberRecommendedAndWhomThoseDid() {
        // me invites direct and 13614010008, and direct invites 13614010009. That gives me 2
        // direct and 1 indirect referral, and gives the two direct rows 1 and 0.
        Store.Member me = member("13614010006", null);
        Store.Member direct = member("13614010007", me);
        member("13614010008", me);
        member("13614010009", direct);
        direct.name = "张三";
        loginAs(me.mobile, "123456");
        UserExtensionManagerActivity screen = start(UserExtensionManagerActivity.class, new Intent());

        assertEquals("直接推荐人数  2       间接推荐人数  1", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());
        List<String> rows = texts(screen.findViewById(R.id.timi_recycler_view));
        assertTrue(rows.toString(), rows.containsAll(List.of("张三", "累计推荐1人", "13614010008", "累计推荐0人")));
        tap(screen, "13614010008");
        assertEquals("该用户暂无推荐人!", ShadowToast.getTextOfLatestToast());

        tap(screen, "张三");
        Intent other = started(screen);
        assertEquals("张三", other.getStringExtra("title"));
        // The started Intent is replayed into a real activity, to check that it shows direct's
        // name and direct's own referral.
        OtherExtensionActivity next = start(OtherExtensionActivity.class, other);
        assertEquals("张三", ((TextView) next.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(texts(next.findViewById(R.id.timi_recycler_view)).contains("13614010009"));
    }

    /** A pull up while the first list failed asks nothing; a page that fails is asked again by the next pull up. */
    private static void pagesOn(Activity failed, Activity screen) {
        // The pull up goes to the instance started offline; the working instance must then page on
        // past a failed page and hold all 11 rows.
        pull(failed.findViewById(R.id.home_refresh), true);
        RecyclerView list = screen.findViewById(R.id.timi_recycler_view);
        loadMoreAfterAFailure(screen.findViewById(R.id.home_refresh), list);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void bothListsPageOnPastAFailedFirstListAndAFailedPage() {
        Store.Member me = member("13529000100", null), direct = member("13529000101", me);
        // i from 2 to 11 gives mobiles 13529000112 to 13529000121, ten more direct referrals, so
        // with direct, me has 11; direct then gets 11 of its own.
        for (int i = 2; i < 12; i++) member("135290001" + (10 + i), me);
        for (int i = 0; i < 11; i++) member("135290002" + (10 + i), direct);
        loginAs(me.mobile, "123456");
        offline = true;
        Activity failed = start(UserExtensionManagerActivity.class, new Intent());
        offline = false;
        pagesOn(failed, start(UserExtensionManagerActivity.class, new Intent()));
        // Opens direct's list directly, with the memberId extra as a string, as the second screen
        // to page.
        Intent other = new Intent().putExtra("title", "x").putExtra("memberId", "" + direct.member_id);
        offline = true;
        failed = start(OtherExtensionActivity.class, other);
        offline = false;
        pagesOn(failed, start(OtherExtensionActivity.class, other));
    }
}
