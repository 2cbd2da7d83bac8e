/*
 * Describes the image source HtmlText uses for img tags: loadImage fetches a url and reports
 * through Callback, while the getters give the placeholder, the failure image and the width
 * scaling rule.
 */
package com.example.library.widget.timi_htmltext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/***
 * HtmlText 中 img 标签的图片加载器
 */
public interface HtmlImageLoader {

    void loadImage(String url, Callback callback);

    /**
     * 加载中显示的图片
     */
    Drawable getDefaultDrawable();

    /**
     * 加载失败显示的图片
     */
    Drawable getErrorDrawable();

    /**
     * 图片的最大宽度(px)
     */
    int getMaxWidth();

    /**
     * 是否把图片放大到最大宽度
     */
    boolean fitWidth();

    interface Callback {

        void onLoadComplete(Bitmap bitmap);

        void onLoadFailed();
    }
}
