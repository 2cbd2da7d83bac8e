/*
 * Tests MyOkHttp against a MockWebServer. It checks which replies reach onSuccess or onFailure and
 * with what status and text, and where the GET, POST and PUT builders put params, headers and
 * bodies. The client's dispatcher runs each call on the calling thread, but the handler callbacks
 * arrive through the main looper. answer() therefore checks that nothing has arrived before the
 * looper runs and that exactly one callback arrives after it. Each request is then taken from the
 * server in the order it was sent.
 */
package com.garratra.auction.httpclint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.garratra.auction.httpclint.builder.OkHttpRequestBuilder;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.google.common.util.concurrent.MoreExecutors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class MyOkHttpTest {
    private final MockWebServer server = new MockWebServer();
    // Calls run on the calling thread, so each one is answered when enqueue returns.
    private final MyOkHttp myOkHttp = new MyOkHttp(new OkHttpClient.Builder()
            .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService())).build());
    /**
     * One "status ok|failed text" line per callback. answer and the shutdown check clear it before
     * each request.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * onSuccess also runs the base handler's onSuccess before it records the reply's message
     * field.
     */
    private final JsonResponseHandler handler = new JsonResponseHandler() {
        @Override
        public void onSuccess(int statusCode, JSONObject response) {
            super.onSuccess(statusCode, response);
            calls.add(statusCode + " ok " + response.optString("message"));
        }

        @Override
        public void onFailure(int statusCode, String error_msg) {
            calls.add(statusCode + " failed " + error_msg);
        }
    };

    @After
    public void shutdown() throws IOException {
        server.shutdown();
    }

    /**
     * Queues one reply, sends the request and returns the single callback line. The request's URL
     * must point at this server, or the queued reply is never used.
     */
    private String answer(MockResponse response, OkHttpRequestBuilder<?> request) {
        server.enqueue(response);
        calls.clear();
        request.enqueue(handler);
        assertTrue("handlers run on the main looper", calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, calls.size());
        return calls.get(0);
    }

    @Test
    public void jsonObjectsSucceedEverythingElseFails() throws IOException {
        String url = server.url("/a").toString();
        // A JSON object body with status 200 succeeds, and its message field is what gets
        // recorded.
        assertEquals("200 ok 成功", answer(new MockResponse().setBody("{\"code\":200,\"message\":\"成功\"}"), myOkHttp.get().url(url)));
        // A JSON array with status 200 still fails, with the raw body as the error text.
        assertEquals("200 failed [1]", answer(new MockResponse().setBody("[1]"), myOkHttp.post().url(url)));
        // A 500 whose body is a JSON object fails with that object's message field as the text.
        assertEquals("500 failed 密码错误", answer(new MockResponse().setResponseCode(500).setBody("{\"message\":\"密码错误\"}"), myOkHttp.put().url(url)));
        // A 404 with a non-JSON body fails with the reply's reason phrase, which MockWebServer
        // sets to "Client Error" for 4xx codes.
        assertEquals("404 failed Client Error", answer(new MockResponse().setResponseCode(404).setBody("no"), myOkHttp.get().url(url)));

        // With the server shut down the connection cannot be made, and the handler reports status
        // 0 instead of an HTTP code.
        server.shutdown();
        calls.clear();
        myOkHttp.get().url(url).enqueue(handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.get(0), calls.get(0).startsWith("0 failed"));
    }

    @Test
    public void getSendsParamsInQueryPostAsFormPutEmpty() throws InterruptedException {
        // LinkedHashMap keeps page, q and face in insertion order, which the expected query and
        // form strings rely on. The null face value is sent as "face=" with an empty value.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("page", 1);
        params.put("q", "a b");
        params.put("face", null);
        MockResponse ok = new MockResponse().setBody("{}");

        // Params go after the URL's own x=1, the space in "a b" is encoded as %20, and the header
        // travels as set.
        answer(ok, myOkHttp.get().url(server.url("/list?x=1").toString()).addHeader("Authorization", "t").params(params));
        RecordedRequest get = server.takeRequest();
        assertEquals("GET /list?x=1&page=1&q=a%20b&face= t", get.getMethod() + " " + get.getPath() + " " + get.getHeader("Authorization"));

        // POST with params sends them as a form-encoded body with the same encoding and order, and
        // leaves the path without a query.
        answer(ok, myOkHttp.post().url(server.url("/login").toString()).params(params).tag("screen"));
        RecordedRequest post = server.takeRequest();
        assertEquals(Arrays.asList("POST", "/login", "application/x-www-form-urlencoded", "page=1&q=a%20b&face="),
                Arrays.asList(post.getMethod(), post.getPath(), post.getHeader("Content-Type"), post.getBody().readUtf8()));

        // A POST with no params is still sent, with a zero-length body, and the query stays in the
        // URL.
        answer(ok, myOkHttp.post().url(server.url("/send?m=1").toString()));
        RecordedRequest emptyPost = server.takeRequest();
        assertEquals("POST /send?m=1 0", emptyPost.getMethod() + " " + emptyPost.getPath() + " " + emptyPost.getBodySize());

        // PUT without params sends an empty body and keeps both the query and the header.
        answer(ok, myOkHttp.put().url(server.url("/follow?id=2").toString()).addHeader("Authorization", "t"));
        RecordedRequest put = server.takeRequest();
        assertEquals("PUT /follow?id=2 0 t", put.getMethod() + " " + put.getPath() + " " + put.getBodySize() + " " + put.getHeader("Authorization"));
    }
}
