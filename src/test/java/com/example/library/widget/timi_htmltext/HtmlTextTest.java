/*
 * Renders an HTML snippet with two images and a link into a TextView, using a custom image loader
 * and tag click listener. The loader succeeds for the first image with a 100x50 bitmap and fails
 * for the second. The test checks the loaded image's bounds. It also checks that every clickable
 * span reports either an image click, with its index and the full image URL list, or a link click
 * with its href.
 */
package com.example.library.widget.timi_htmltext;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HtmlTextTest {

    @Test
    public void imagesLoadToTheMaxWidthAndImagesAndLinksReportTheirClicks() {
        TextView textView = new TextView(RuntimeEnvironment.getApplication());
        final List<String> clicks = new ArrayList<>();
        HtmlText.from("<p>a<img src=\"http://x/1.png\">b<img src=\"http://x/2.png\"><a href=\"http://y/\">链接</a></p>")
                .setImageLoader(new HtmlImageLoader() {
                    @Override
                    public void loadImage(String url, Callback callback) {
                        // Only URLs ending in 1.png load. The second image calls onLoadFailed and
                        // takes the error-drawable path.
                        if (url.endsWith("1.png")) {
                            callback.onLoadComplete(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
                        } else {
                            callback.onLoadFailed();
                        }
                    }

                    @Override
                    public Drawable getDefaultDrawable() {
                        return new ColorDrawable();
                    }

                    @Override
                    public Drawable getErrorDrawable() {
                        // The error drawable comes with explicit 10x10 bounds.
                        ColorDrawable drawable = new ColorDrawable();
                        drawable.setBounds(0, 0, 10, 10);
                        return drawable;
                    }

                    @Override
                    public int getMaxWidth() {
                        return 200;
                    }

                    @Override
                    public boolean fitWidth() {
                        return true;
                    }
                })
                .setOnTagClickListener(new OnTagClickListener() {
                    @Override
                    public void onImageClick(Context context, List<String> imageList, int position) {
                        clicks.add("image " + position + " of " + imageList);
                    }

                    @Override
                    public void onLinkClick(Context context, String url) {
                        clicks.add("link " + url);
                    }
                })
                .into(textView);

        Spanned text = (Spanned) textView.getText();
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        // The first ImageSpan is the loaded image, doubled from 100x50 to fill the 200 px width.
        assertEquals(new Rect(0, 0, 200, 100), images[0].getDrawable().getBounds());
        // Clicking every clickable span runs the listener for both images and the link. The
        // results are sorted afterwards, so the order of getSpans does not matter.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(textView);
        }
        clicks.sort(null);
        // Sorted, the image entries come before the link. Each image click, including the one for
        // the failed image, passes the full URL list and its own index.
        assertEquals("[image 0 of [http://x/1.png, http://x/2.png], image 1 of [http://x/1.png, http://x/2.png], link http://y/]",
                clicks.toString());
    }
}
