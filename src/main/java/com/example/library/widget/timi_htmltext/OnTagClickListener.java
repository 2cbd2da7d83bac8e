package com.example.library.widget.timi_htmltext;

import android.content.Context;

import java.util.List;

/***
 * HtmlText 中图片和链接的点击监听
 */
public interface OnTagClickListener {

    /**
     * @param imageList 文中全部图片地址，按出现顺序
     * @param position  被点击图片在 imageList 中的位置
     */
    void onImageClick(Context context, List<String> imageList, int position);

    void onLinkClick(Context context, String url);
}
