/*
 * Sends a GET request whose params are appended to the url's query before the shared enqueue adds
 * the tag and headers.
 */
package com.garratra.auction.httpclint.builder;

import com.garratra.auction.httpclint.MyOkHttp;
import com.garratra.auction.httpclint.response.JsonResponseHandler;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * GET: the params go into the query string, after any query the url already has.
 */
public class GetBuilder extends OkHttpRequestBuilderHasParam<GetBuilder> {

    public GetBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    @Override
    public void enqueue(JsonResponseHandler handler) {
        // mUrl must be set to a valid http or https url, because HttpUrl.get throws otherwise.
        // Params are added after any existing query, so url ?a=1 plus page=2 gives ?a=1&page=2.
        HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
        if (mParams != null) {
            for (Map.Entry<String, Object> param : mParams.entrySet()) {
                url.addQueryParameter(param.getKey(), valueOf(param.getValue()));
            }
        }
        enqueue(new Request.Builder().url(url.build()).get(), handler);
    }
}
