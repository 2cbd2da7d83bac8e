/*
 * Renders an HTML sample, read from a raw resource, into a TextView with inline images, and sets
 * up a two-column grid list. initData reads the resource line by line and passes the text to
 * HtmlText with a Glide-backed image loader. Image taps open a full-screen image browser and link
 * taps go to an outside viewer. Image width is capped at the screen width less the TextView's side
 * padding.
 */
package com.garratra.auction.ui.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.library.widget.timi_htmltext.HtmlImageLoader;
import com.example.library.widget.timi_htmltext.HtmlText;
import com.example.library.widget.timi_htmltext.OnTagClickListener;
import com.example.library.widget.timi_imagebrows.MNImageBrowser;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerView;
import com.example.library.widget.timi_lrecycleview.recyclerview.LuRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.garratra.auction.R;
import com.garratra.auction.base.BaseFragment;
import com.garratra.auction.ui.main.bean.TabBean;
import com.garratra.auction.utils.GridItemDecoration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CarFragment extends BaseFragment {
@BindView(R.id.timi_recycler_view)
LuRecyclerView mRecyclerView;
    @BindView(R.id.home_refresh)
    RefreshLayout smartRefreshLayout;
    @BindView(R.id.text)
    TextView textView;
    private List<TabBean.DataBean> dataBeans;
    private TabBean bean;
    private String html;
    /**
     * setAdapter LuRecyclerView的Adapter
     **/
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * 轮播图的变换样式
     */
    public int ViewPagerTransformType = 1;//轮播图的变换模式
    private int curPage = 1;

    private long time = 8000;

    @Override
    protected int initLayout() {
        return R.layout.fragment_car;
    }

    @Override
    protected void initView(Bundle savedInstanceState, View v) {

   // Two columns; the decoration spaces items by 20 with the same rule: even positions get left,
   // top and bottom space, odd ones left and bottom only.
   GridLayoutManager  gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        //自定义分隔线
        int space = 20;
        int bgColor = getResources().getColor(R.color.bg_F7F7F7);
        mRecyclerView.addItemDecoration(new GridItemDecoration(getActivity(), space, bgColor) {
            @Override
            public boolean[] getItemSidesIsHaveOffsets(int itemPosition) {
                //{left, right, top, bottom}
                boolean[] booleans = {false, false, false, false};
                switch (itemPosition % 2) {
                    case 0:
                        booleans[0] = true;//left
                        booleans[2] = true;//top
                        booleans[3] = true;//botom
                        break;
                    case 1:
                        booleans[0] = true;//left
                        booleans[3] = true;//bottom
                        break;
                }
                return booleans;
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();

        // LinkMovementMethod lets clickable spans in the TextView receive taps, which onLinkClick
        // relies on.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        String sampleHtml = getSample();
        // Wraps the sample in a page whose style stretches images to full width, then turns
        // escaped entities back into characters: "&lt;p&gt;" becomes "<p>", while "&amp;" is
        // removed entirely.
        html = "<html><header><style type=\"text/css\"> img {" +
                "width:100%;height:auto;" +
                "}</style></header><body>" + sampleHtml + "</body></html>";
        html = html.replaceAll("&amp;", "");
        html = html.replaceAll("&quot;", "\"");
        html = html.replaceAll("&lt;", "<");
        html = html.replaceAll("&gt;", ">");
        html = html.replaceAll("nbsp;", " ");
        html = html.replaceAll("&;", " ");


        //创建HtmlText实例,设置图片加载器,获取图片的接口类
        HtmlText.from(sampleHtml)
                .setImageLoader(new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, final Callback callback) {

                        // Images are fetched as bitmaps and reported back through the library's
                        // callback on success or failure.
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(url)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        callback.onLoadComplete(resource);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        callback.onLoadFailed();
                                    }
                                });

                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        // Placeholder shown while an image loads; the error drawable replaces it
                        // on failure.
                        return ContextCompat.getDrawable(getActivity(), R.drawable.image_placeholder_loading);
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        return ContextCompat.getDrawable(getActivity(), R.drawable.image_placeholder_fail);
                    }

                    @Override
                    public int getMaxWidth() {
                        // The width limit comes from getTextWidth, and fitWidth returning true
                        // asks the library to scale images to it.
                        return getTextWidth();
                    }

                    @Override
                    public boolean fitWidth() {
                        return true;
                    }
                })
                .setOnTagClickListener(new OnTagClickListener() {
                    @Override
                    public void onImageClick(Context context, List<String> imageList, int position) {
                        // The cast requires the library to pass an ArrayList; the TextView is
                        // handed over as the view the browser opens from.
                        MNImageBrowser.showImageBrowser(context, textView, position, ViewPagerTransformType, (ArrayList<String>) imageList);
                    }

                    @Override
                    public void onLinkClick(Context context, String url) {
                        Toast.makeText(context, "url click: " + url, Toast.LENGTH_SHORT).show();
                        // Opening the URL sits in a catch, so a link no app can handle prints a
                        // stack trace instead of ending the app.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            context.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).into(textView);

    }

    /**
     * Reads the raw sample into one string, adding a newline after each line; returns null if
     * reading throws an IOException.
     */
    private String getSample() {
        try {
            InputStream inputStream = this.getResources().openRawResource(R.raw.sample);
            BufferedReader br = new BufferedReader(
                    new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line;

            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }

            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    private int getTextWidth() {
        // For a 1080-pixel-wide screen and 24 pixels of padding on each side, images get 1080 - 24
        // - 24 = 1032 pixels.
        return getResources().getDisplayMetrics().widthPixels
                - textView.getPaddingLeft() - textView.getPaddingRight();
    }


    @Override
    public void widgetClick(View v) {

    }
}
