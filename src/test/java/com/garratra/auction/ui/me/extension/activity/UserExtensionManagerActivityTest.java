package com.garratra.auction.ui.me.extension.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

public class UserExtensionManagerActivityTest extends AppTestCase {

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
            if (texts(row).contains(text)) tap(row.findViewById(R.id.rel_content));
        }
        idle();
    }

    @Test
    public void countsAndListsWhomTheMemberRecommendedAndWhomThoseDid() {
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
        OtherExtensionActivity next = start(OtherExtensionActivity.class, other);
        assertEquals("张三", ((TextView) next.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(texts(next.findViewById(R.id.timi_recycler_view)).contains("13614010009"));
    }
}
