/*
 * Holds the OkHttpClient that requests go through. get, post and put each return a new builder
 * bound to this object, and the builder later sends its call via getOkHttpClient.
 */
package com.garratra.auction.httpclint;

import com.garratra.auction.httpclint.builder.GetBuilder;
import com.garratra.auction.httpclint.builder.PostBuilder;
import com.garratra.auction.httpclint.builder.PutBuilder;

import okhttp3.OkHttpClient;

public class MyOkHttp {
    private OkHttpClient mOkHttpClient;

    public MyOkHttp(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public GetBuilder get() {
        return new GetBuilder(this);
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }

    public PutBuilder put() {
        return new PutBuilder(this);
    }
}
