/*
 * Base of the request builders. url, tag and addHeader store settings and return the subclass type
 * so calls can be chained. Each subclass sets the url and method, then calls the shared enqueue,
 * which adds the tag and headers and sends the call. Every outcome reaches the handler on the main
 * thread.
 */
package com.garratra.auction.httpclint.builder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.garratra.auction.base.TimiApplication;
import com.garratra.auction.httpclint.MyOkHttp;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.ui.login.TimiLoginActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String mUrl;
    protected Object mTag;
    /**
     * A LinkedHashMap sends headers in the order they were added; adding the same key twice keeps
     * only the last value.
     */
    protected Map<String, String> mHeaders;
    protected MyOkHttp mMyOkHttp;

    public OkHttpRequestBuilder(MyOkHttp myOkHttp) {
        mMyOkHttp = myOkHttp;
    }

    public T url(String url) {
        mUrl = url;
        return (T) this;
    }

    public T tag(Object tag) {
        mTag = tag;
        return (T) this;
    }

    public T addHeader(String key, String val) {
        if (mHeaders == null) {
            mHeaders = new LinkedHashMap<>();
        }
        mHeaders.put(key, val);
        return (T) this;
    }

    public abstract void enqueue(JsonResponseHandler handler);

    /**
     * Adds the tag and headers to a request whose url and method are set, sends it and hands the
     * answer to the handler on the main thread.
     */
    protected void enqueue(Request.Builder builder, final JsonResponseHandler handler) {
        if (mTag != null) {
            builder.tag(mTag);
        }
        if (mHeaders != null) {
            for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        // OkHttp runs these callbacks on its own threads, so both outcomes are posted to the main
        // looper before the handler sees them.
        mMyOkHttp.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport errors and body read errors are reported with code 0 and the
                // exception's text.
                failure(handler, 0, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    failure(handler, 0, e.toString());
                    return;
                }
                // json stays null when the body is not a JSON object, for example an empty body or
                // an html page.
                JSONObject json = null;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    // Not a JSON object: handled below.
                }
                if (!response.isSuccessful()) {
                    // Non-2xx answers report the body's message field if present, otherwise the
                    // HTTP reason phrase. For example, a 500 with {"message":"x"} reports (500,
                    // "x").
                    failure(handler, code, json != null && json.has("message") ? json.optString("message") : response.message());
                } else if (json == null) {
                    // A 2xx answer that is not a JSON object still fails, with the raw body as the
                    // message.
                    failure(handler, code, body);
                } else {
                    final JSONObject result = json;
                    new Handler(Looper.getMainLooper()).post(() -> handler.onSuccess(code, result));
                }
            }
        });
    }

    /** A 401/403 answer (token unknown or expired) also opens the login screen with type "403". */
    private static void failure(final JsonResponseHandler handler, final int code, final String msg) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (code == 401 || code == 403) {
                Context context = TimiApplication.getInstance();
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // application context, not from an Activity.
                context.startActivity(new Intent(context, TimiLoginActivity.class).putExtra("type", "403").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // The handler is still told of the failure after the login screen opens.
            handler.onFailure(code, msg);
        });
    }

    /**
     * Turns null into an empty string, so a null param is sent as an empty value.
     */
    protected static String valueOf(Object value) {
        return value == null ? "" : value.toString();
    }
}
