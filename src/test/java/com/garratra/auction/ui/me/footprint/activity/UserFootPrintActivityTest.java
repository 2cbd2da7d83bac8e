package com.garratra.auction.ui.me.footprint.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.auction.activity.AuctionDetailActivity;
import com.garratra.auction.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;

public class UserFootPrintActivityTest extends AppTestCase {

    /** The footprint screen as the personal centre's footprint entry opens it. */
    private Intent fromThePersonalCentre() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.btn_main_me));
        tap(main.findViewById(R.id.ll_collect_print));
        return started(main);
    }

    @Test
    public void auctionsVisitedAreListedAndTheSelectedDeleted() {
        Store.Member me = server.store.newMember("13614010010", RxTool.Md5("123456"));
        loginAs(me.mobile, "123456");
        for (String auctionId : new String[]{"2", "4"}) {
            start(AuctionDetailActivity.class, new Intent().putExtra("auctionId", auctionId)).finish();
        }
        Intent footprint = fromThePersonalCentre();
        assertEquals(UserFootPrintActivity.class.getName(), footprint.getComponent().getClassName());

        UserFootPrintActivity screen = start(UserFootPrintActivity.class, footprint);
        ViewGroup list = screen.findViewById(R.id.timi_recycler_view);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("紫檀木雕笔筒", "300.00", "和田玉籽料手镯", "800.00")));
        tap(screen.findViewById(R.id.title_right_update));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains("紫檀木雕笔筒")) tap(row.findViewById(R.id.rel_checked));
        }
        idle();
        tap(screen.findViewById(R.id.rel_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("和田玉籽料手镯"), names(start(UserFootPrintActivity.class, footprint)));
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() {
        Store.Member me = server.store.newMember("13614010011", RxTool.Md5("123456"));
        loginAs(me.mobile, "123456");
        start(AuctionDetailActivity.class, new Intent().putExtra("auctionId", "2")).finish();
        UserFootPrintActivity screen = start(UserFootPrintActivity.class, new Intent());

        tap(screen.findViewById(R.id.title_right_update));
        tap(screen.findViewById(R.id.rel_delete));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("和田玉籽料手镯"), names(start(UserFootPrintActivity.class, new Intent())));
    }

    private static List<String> names(Activity screen) {
        List<String> names = new java.util.ArrayList<>();
        ViewGroup list = screen.findViewById(R.id.timi_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) names.add(texts(list.getChildAt(i).findViewById(R.id.tv_title)).get(0));
        return names;
    }
}
