/*
 * Lets the banner library load each image through Glide from whatever path object it holds; Apply
 * separately builds options with distinct placeholder and error images.
 */
package com.garratra.auction.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a Banner's images with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    public static RequestOptions Apply(int placeholderRes, int errorRes) {
        return new RequestOptions().placeholder(placeholderRes).error(errorRes);
    }
}
