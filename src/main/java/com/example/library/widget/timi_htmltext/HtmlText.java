/*
 * Shows an html string in a TextView with tappable images and links. from and the optional setters
 * configure it. into then parses the html, lays a ClickableSpan that reports to OnTagClickListener
 * over each ImageSpan and URLSpan range, and sets the text. Each image starts as an ImageDrawable
 * placeholder, and loadImage swaps its inner drawable when the loader calls back.
 */
package com.example.library.widget.timi_htmltext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/***
 * 把 html 显示到 TextView：img 图片经 HtmlImageLoader 异步加载，图片和链接可点击
 */
public class HtmlText {
    private final String source;
    private HtmlImageLoader imageLoader;
    private OnTagClickListener onTagClickListener;

    private HtmlText(String source) {
        this.source = source;
    }

    public static HtmlText from(String source) {
        return new HtmlText(source);
    }

    public HtmlText setImageLoader(HtmlImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public HtmlText setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
        return this;
    }

    public void into(final TextView textView) {
        // Without a loader no ImageGetter is passed. Html still makes an ImageSpan for each img
        // tag with a generic image, so those images still get click spans and appear in imageList.
        Html.ImageGetter imageGetter = imageLoader == null ? null : new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String url) {
                return loadImage(textView, url);
            }
        };
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(source, imageGetter, null));
        final ArrayList<String> imageList = new ArrayList<>();
        // position is the span's index in this array, which is also its index in imageList. The
        // list is complete before any tap can reach the listener, because taps only arrive after
        // into returns.
        ImageSpan[] imageSpans = text.getSpans(0, text.length(), ImageSpan.class);
        for (int i = 0; i < imageSpans.length; i++) {
            imageList.add(imageSpans[i].getSource());
            final int position = i;
            setClickSpan(text, imageSpans[i], new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onImageClick(widget.getContext(), imageList, position);
                    }
                }
            });
        }
        // setClickSpan must run before removeSpan, because it reads the URLSpan's range and that
        // range is gone once the span is removed. Removing the URLSpan leaves the new span as the
        // only click target there, so a tap goes to the listener alone.
        for (final URLSpan urlSpan : text.getSpans(0, text.length(), URLSpan.class)) {
            setClickSpan(text, urlSpan, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onLinkClick(widget.getContext(), urlSpan.getURL());
                    }
                }
            });
            text.removeSpan(urlSpan);
        }
        // LinkMovementMethod delivers taps to ClickableSpans; without it none of the spans above
        // would react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(text);
    }

    private static void setClickSpan(SpannableStringBuilder text, Object span, ClickableSpan clickSpan) {
        text.setSpan(clickSpan, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Returns the placeholder at once so Html can build the ImageSpan around it. The ImageSpan
     * keeps this same ImageDrawable, so the callbacks only swap its inner drawable.
     */
    private Drawable loadImage(final TextView textView, String url) {
        final ImageDrawable drawable = new ImageDrawable();
        drawable.setDrawable(imageLoader.getDefaultDrawable());
        imageLoader.loadImage(url, new HtmlImageLoader.Callback() {
            @Override
            public void onLoadComplete(Bitmap bitmap) {
                drawable.setDrawable(new BitmapDrawable(textView.getResources(), bitmap));
                // Setting the same text again makes the TextView lay it out anew, so the span
                // picks up the new bounds instead of the placeholder's size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadFailed() {
                drawable.setDrawable(imageLoader.getErrorDrawable());
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }

    /**
     * 先显示占位图，加载完成后换成真正的图片，按 getMaxWidth/fitWidth 缩放
     */
    private class ImageDrawable extends Drawable {
        private Drawable drawable;

        /**
         * Sizes both the inner drawable and this wrapper, because ImageSpan measures the wrapper's
         * bounds while the inner one draws within its own. For example, a 400x300 image with max
         * width 200 becomes 200x150, and with fitWidth a 100x50 image grows to 200x100. A null
         * drawable leaves the bounds as they were. A non-positive intrinsic width or max width
         * keeps the intrinsic size.
         */
        void setDrawable(Drawable drawable) {
            this.drawable = drawable;
            if (drawable == null) {
                return;
            }
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            int maxWidth = imageLoader.getMaxWidth();
            if (width > 0 && maxWidth > 0 && (width > maxWidth || imageLoader.fitWidth())) {
                height = height * maxWidth / width;
                width = maxWidth;
            }
            drawable.setBounds(0, 0, width, height);
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
