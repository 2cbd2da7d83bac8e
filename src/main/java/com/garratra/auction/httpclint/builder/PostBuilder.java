/*
 * Builds a POST request from the url and params held by the inherited builder and queues it with
 * the handler. Each param becomes one form field, its value passed through valueOf. With a null or
 * empty map, a zero-length body is sent, since OkHttp's post() does not accept a null body.
 */
package com.garratra.auction.httpclint.builder;

import com.garratra.auction.httpclint.MyOkHttp;
import com.garratra.auction.httpclint.response.JsonResponseHandler;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * POST: the params are sent as a form; with none the body is empty.
 */
public class PostBuilder extends OkHttpRequestBuilderHasParam<PostBuilder> {

    public PostBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    @Override
    public void enqueue(JsonResponseHandler handler) {
        RequestBody body;
        if (mParams != null && !mParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : mParams.entrySet()) {
                form.add(param.getKey(), valueOf(param.getValue()));
            }
            body = form.build();
        } else {
            // A null media type with zero bytes gives a Content-Length of 0 and no Content-Type
            // header.
            body = RequestBody.create(null, new byte[0]);
        }
        enqueue(new Request.Builder().url(mUrl).post(body), handler);
    }
}
