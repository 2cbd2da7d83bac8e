package com.garratra.auction.utils;

import com.bumptech.glide.request.RequestOptions;

public class GlideLoadUtils {

    /**
     * The given image while loading and on error.
     */
    public static RequestOptions Apply(int res) {
        return new RequestOptions().placeholder(res).error(res);
    }
}
