/*
 * Opens a fullscreen dialog with a ViewPager over the image urls, starting at the given position.
 * The adapter builds one Glide-loaded ImageView per page. A tap on any page dismisses the dialog,
 * and a page listener keeps the one-based counter label in step with the current page.
 */
package com.example.library.widget.timi_imagebrows;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.library.R;

import java.util.ArrayList;

/***
 * 全屏图片浏览：左右滑动切换，底部显示“当前/总数”，点击图片关闭
 */
public class MNImageBrowser {

    /**
     * @param view          被点击的控件
     * @param position      最先显示的图片位置
     * @param transformType 翻页效果：0 普通平移，其他值为淡入淡出缩放
     */
    public static void showImageBrowser(Context context, View view, int position, int transformType, final ArrayList<String> imageList) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.lib_image_browser);
        final TextView indexTv = dialog.findViewById(R.id.lib_browser_index);
        ViewPager viewPager = dialog.findViewById(R.id.lib_browser_pager);
        // instantiateItem returns the ImageView itself as the page key. That is why
        // isViewFromObject compares by identity and destroyItem casts the key back to a View to
        // remove it.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                Glide.with(container.getContext()).load(imageList.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The transformer fades and shrinks each page by its distance from the centre, capped at
        // one page. At position 0.5, alpha is 0.5 and scale is 0.9. At 1 or beyond, alpha is 0 and
        // scale is 0.8.
        if (transformType != 0) {
            viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    float scale = 1 - Math.min(1, Math.abs(position)) * 0.2f;
                    page.setAlpha(1 - Math.min(1, Math.abs(position)));
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indexTv.setText((position + 1) + "/" + imageList.size());
            }
        });
        // Jumps without smooth scrolling. The label is also set directly below, because moving to
        // the page already shown, such as position 0, fires no page-selected event. For position 2
        // of 5 the label reads 3/5.
        viewPager.setCurrentItem(position, false);
        indexTv.setText((position + 1) + "/" + imageList.size());
        dialog.show();
    }
}
