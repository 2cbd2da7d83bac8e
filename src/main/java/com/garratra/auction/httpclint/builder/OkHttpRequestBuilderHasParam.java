/*
 * Abstract base for request builders that carry key-value parameters. The self-type T lets each
 * chained call return the concrete builder type.
 */
package com.garratra.auction.httpclint.builder;

import com.garratra.auction.httpclint.MyOkHttp;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class OkHttpRequestBuilderHasParam<T extends OkHttpRequestBuilderHasParam> extends OkHttpRequestBuilder<T> {
    protected Map<String, Object> mParams;

    public OkHttpRequestBuilderHasParam(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    /**
     * Stores the caller's map reference, so a later addParam writes into that same map.
     */
    public T params(Map<String, Object> param) {
        mParams = param;
        return (T) this;
    }

    public T addParam(String key, String value) {
        // Created lazily as a LinkedHashMap, so parameters keep the order in which they were
        // added.
        if (mParams == null) {
            mParams = new LinkedHashMap<>();
        }
        mParams.put(key, value);
        return (T) this;
    }


}
