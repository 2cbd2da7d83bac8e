/*
 * Checks how HttpApi sends secrets. Every call that carries a password or a payment password must
 * go out as a POST whose URL holds no "password". With the auction.backend property cleared, every
 * base URL that initUrl sets must use https. An extra interceptor records the requests whose paths
 * match the listed endpoints. AppTestCase's direct dispatcher lets each call finish inside call().
 */
package com.garratra.auction.httpclint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.tool.RxTool;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HttpApiTest extends AppTestCase {

    @Test
    public void passwordsTravelInAPostBodyOverHttps() {
        List<Request> sent = new ArrayList<>();
        // Wraps the client AppTestCase installed, so its offline switch and direct dispatcher stay
        // in place. AppTestCase puts the app's own client back after the test.
        HttpApi.myOkHttp = new MyOkHttp(HttpApi.myOkHttp.getOkHttpClient().newBuilder()
                .addInterceptor(chain -> {
                    // Only these: a timer of an earlier test's screen may still be polling.
                    if (chain.request().url().encodedPath().matches(".*/(login|payOrder|cashRequest|wap/|editPasswordOfMember|modifyPaymentPassWord|applyPersonalAccount)")) sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build());
        // Login must succeed against the in-process backend; if it fails, the assertion message is
        // the "status message" text that call returned.
        String login = call(h -> HttpApi.login("13800138000", RxTool.Md5("123456"), h));
        assertTrue(login, login.contains("access_token"));
        call(h -> HttpApi.payOrder("", 1, 1, RxTool.Md5("654321"), h));
        call(h -> HttpApi.cashRequest("", "F1", "6222", RxTool.Md5("654321"), "10", "0", h));
        call(h -> HttpApi.newUserLogin(context, "13800138001", RxTool.Md5("123456"), h));
        call(h -> HttpApi.editPasswordOfMember("", RxTool.Md5("123456"), RxTool.Md5("1234567"), 1, h));
        call(h -> HttpApi.modifyPaymentPassWord("", RxTool.Md5("654321"), RxTool.Md5("123456"), 1, h));
        call(h -> HttpApi.applyPersonalAccount("", "F1", 1, "张三", "110101199001011234", "13800138000", "1", "6222", "13800138000", "1234", RxTool.Md5("654321"), h));
        // Seven calls are made above and exactly seven must be recorded. A call whose path falls
        // outside the pattern, or that sends twice, changes the count.
        assertEquals(sent.toString(), 7, sent.size());
        for (Request request : sent) {
            assertEquals("POST", request.method());
            assertFalse(request.url().toString(), request.url().toString().contains("password"));
        }

        // initUrl is rerun with the property cleared and checked. The finally block puts the
        // property back and reruns initUrl, so later tests keep the URLs they started with.
        String backend = System.clearProperty("auction.backend");
        try {
            ReflectionHelpers.callStaticMethod(HttpApi.class, "initUrl");
            for (String url : new String[]{HttpApi.auctionUrl, HttpApi.buyerBaseUrl, HttpApi.baseUrl, HttpApi.inviteUrl}) {
                assertTrue(url, url.startsWith("https://"));
            }
        } finally {
            System.setProperty("auction.backend", backend);
            ReflectionHelpers.callStaticMethod(HttpApi.class, "initUrl");
        }
    }
}
