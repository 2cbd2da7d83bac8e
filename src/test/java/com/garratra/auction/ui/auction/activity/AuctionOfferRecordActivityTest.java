/*
 * Checks the bid history screen. Rows come from seeded bids, the leading bid first and each older
 * bid marked as out. The empty-state text should show both when a good has no bids and when the
 * server answers the records request with an error code and no data.
 */
package com.garratra.auction.ui.auction.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garratra.auction.R;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.MyOkHttp;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import backend.Store;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AuctionOfferRecordActivityTest extends AuctionTestCase {

    @Test
    public void listsTheBidsLeaderFirst() {
        Store.Member a = member(true, "0"), b = member(true, "0");
        Store.Room room = room("出价记录房", null);
        // Bids come as member and amount pairs: a at 110, b at 120, then a again at 130, so a
        // leads and both earlier bids are out.
        AuctionOfferRecordActivity screen = start(AuctionOfferRecordActivity.class, auction(good(room, -60, 3600, a, "110", b, "120", a, "130")));
        List<String> rows = texts(screen.findViewById(R.id.timi_recycler_view));
        // Bid times change from run to run, so texts that start with a date are dropped before
        // comparing; amounts show with two decimals.
        rows.removeIf(text -> text.matches("\\d{4}-\\d\\d-\\d\\d .*"));
        assertEquals(Arrays.asList("领先", a.nickname, "130.00", "出局", b.nickname, "120.00", "出局", a.nickname, "110.00"), rows);

        AuctionOfferRecordActivity none = start(AuctionOfferRecordActivity.class, auction(good(room, -60, 3600)));
        assertTrue(texts(none.getWindow().getDecorView()).contains("暂无数据"));
    }

    @Test
    public void aReplyWithoutRecordsShowsNone() {
        // The interceptor answers only paths ending in queryOfferRecords, returning code 1 and a
        // message with no records, and passes every other request on to the test server.
        HttpApi.myOkHttp = new MyOkHttp(HttpApi.myOkHttp.getOkHttpClient().newBuilder()
                .addInterceptor(chain -> !chain.request().url().encodedPath().endsWith("queryOfferRecords") ? chain.proceed(chain.request())
                        : new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(MediaType.parse("application/json"), "{\"code\":1,\"message\":\"系统繁忙\"}")).build()).build());
        AuctionOfferRecordActivity screen = start(AuctionOfferRecordActivity.class, auction(good(room("无据房", null), -60, 3600)));
        assertTrue(texts(screen.getWindow().getDecorView()).contains("暂无数据"));
    }
}
