package com.garratra.auction.httpclint.builder;

import com.garratra.auction.httpclint.MyOkHttp;
import com.garratra.auction.httpclint.response.JsonResponseHandler;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * PUT: the data travel in the url, the body is empty.
 */
public class PutBuilder extends OkHttpRequestBuilder<PutBuilder> {

    public PutBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    @Override
    public void enqueue(JsonResponseHandler handler) {
        enqueue(new Request.Builder().url(mUrl).put(RequestBody.create(null, new byte[0])), handler);
    }
}
