/*
 * Robolectric tests of the footprint screen. Opening AuctionDetailActivity for an auction records
 * a visit, and UserFootPrintActivity lists the visited auctions with their prices. Deleting goes
 * through manage mode: the title button turns it on, rows are checked, and rel_delete sends the
 * request. The tests check the reopened list after a delete, the same screen redrawn when the
 * delete reply is swapped for a JSON body, and the refusal when nothing is checked.
 */
package com.garratra.auction.ui.me.footprint.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.MyOkHttp;
import com.garratra.auction.tool.RxTool;
import com.garratra.auction.ui.auction.activity.AuctionDetailActivity;
import com.garratra.auction.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UserFootPrintActivityTest extends AppTestCase {

    /** The footprint screen as the personal centre's footprint entry opens it. */
    private Intent fromThePersonalCentre() {
        // Reaches the screen as a user would, through the me tab and then the footprint row, and
        // returns the Intent MainActivity started.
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
            // Each detail screen is opened and finished at once; opening it is what records the
            // visit.
            start(AuctionDetailActivity.class, new Intent().putExtra("auctionId", auctionId)).finish();
        }
        Intent footprint = fromThePersonalCentre();
        assertEquals(UserFootPrintActivity.class.getName(), footprint.getComponent().getClassName());

        UserFootPrintActivity screen = start(UserFootPrintActivity.class, footprint);
        ViewGroup list = screen.findViewById(R.id.timi_recycler_view);
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("紫檀木雕笔筒", "300.00", "和田玉籽料手镯", "800.00")));
        delete(screen, "紫檀木雕笔筒");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Reopening from the same Intent reads the list again, so only the record of auction 2 may
        // be left.
        assertEquals(List.of("和田玉籽料手镯"), names(start(UserFootPrintActivity.class, footprint)));
    }

    /** Deletes the row of this name through the manage mode. */
    private static void delete(UserFootPrintActivity screen, String name) {
        ViewGroup list = screen.findViewById(R.id.timi_recycler_view);
        // Manage mode is turned on before rows are checked; idle lets the checks settle before
        // rel_delete is tapped.
        tap(screen.findViewById(R.id.title_right_update));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(name)) tap(row.findViewById(R.id.rel_checked));
        }
        idle();
        tap(screen.findViewById(R.id.rel_delete));
    }

    @Test
    public void aDeleteTheServerAnswersWithJsonRedrawsTheList() {
        Store.Member me = server.store.newMember("13529000801", RxTool.Md5("123456"));
        loginAs(me.mobile, "123456");
        for (String auctionId : new String[]{"2", "4"}) {
            start(AuctionDetailActivity.class, new Intent().putExtra("auctionId", auctionId)).finish();
        }
        // Wraps the app's shared client in an interceptor that leaves other paths alone. For
        // deleteAccessRecords it closes the real body and answers code 0 in JSON instead.
        HttpApi.myOkHttp = new MyOkHttp(HttpApi.myOkHttp.getOkHttpClient().newBuilder().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("deleteAccessRecords")) return response;
            response.close();
            return response.newBuilder().body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":0,\"message\":\"成功\"}")).build();
        }).build());
        UserFootPrintActivity screen = start(UserFootPrintActivity.class, new Intent());
        delete(screen, "紫檀木雕笔筒");
        // The same screen is read without reopening it, so the removal must come from the redraw
        // after the reply.
        assertEquals(List.of("和田玉籽料手镯"), names(screen));
    }

    @Test
    public void deletingWithNothingSelectedIsRefused() {
        Store.Member me = server.store.newMember("13614010011", RxTool.Md5("123456"));
        loginAs(me.mobile, "123456");
        // Only auction 2 is visited, and its record must survive the refused delete.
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
        // Takes the first text under each row's tv_title, so every row needs that view with text
        // in it.
        for (int i = 0; i < list.getChildCount(); i++) names.add(texts(list.getChildAt(i).findViewById(R.id.tv_title)).get(0));
        return names;
    }
}
