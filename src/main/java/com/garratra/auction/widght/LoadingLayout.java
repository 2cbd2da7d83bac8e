/*
 * The constructor inflates widget_loading_layout into this view and keeps its loading and error
 * parts. setStatue switches which part is visible. The setters change the texts, image, button
 * labels and click actions, and the host may call them before or after switching.
 */
package com.garratra.auction.widght;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.auction.R;

/**
 * The layer over a page's content. setStatue: 0 loading, 1 no data, 2 network error (both show
 * the error image, text and buttons), 3 content (nothing). A button shows only while it has text;
 * the negative one starts as "重新加载".
 */
public class LoadingLayout extends FrameLayout {
    private final View mLoadingView;
    private final View mErrorView;
    private final TextView mLoadingTv;
    private final TextView mErrorTv;
    private final ImageView mErrorIv;
    private final TextView mNegativeBt;
    private final TextView mPositiveBt;

    public interface OnActionListener {
        void onAction();
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_loading_layout, this);
        mLoadingView = findViewById(R.id.widget_loading);
        mErrorView = findViewById(R.id.widget_error);
        mLoadingTv = findViewById(R.id.widget_loading_text);
        mErrorTv = findViewById(R.id.widget_error_text);
        mErrorIv = findViewById(R.id.widget_error_image);
        mNegativeBt = findViewById(R.id.widget_negative);
        mPositiveBt = findViewById(R.id.widget_positive);
    }

    public void setStatue(int status) {
        mLoadingView.setVisibility(status == 0 ? VISIBLE : GONE);
        // Statuses 1 and 2 share the error view, so the caller tells them apart with
        // setErrorInfo's text and image. Status 3, or any other value, hides both parts; for
        // example, setStatue(3) leaves neither shown.
        mErrorView.setVisibility(status == 1 || status == 2 ? VISIBLE : GONE);
    }

    public void setErrorInfo(String text) {
        mErrorTv.setText(text);
    }

    public void setErrorInfo(String text, int imageRes) {
        mErrorTv.setText(text);
        mErrorIv.setImageResource(imageRes);
    }

    public void setLoadingText(String text) {
        mLoadingTv.setText(text);
    }

    public void setActionNegativeButton(String text) {
        setButton(mNegativeBt, text);
    }

    public void setActionPositiveButton(String text) {
        setButton(mPositiveBt, text);
    }

    private static void setButton(TextView button, String text) {
        button.setText(text);
        // Empty or null text hides the button, so setActionNegativeButton(null) removes the retry
        // button.
        button.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setOnActionPositiveListener(OnActionListener listener) {
        // Replaces any earlier listener. The listener is called when the button is clicked, so it
        // must not be null by then.
        mPositiveBt.setOnClickListener(v -> listener.onAction());
    }

    public void setOnActionNegativeListener(OnActionListener listener) {
        mNegativeBt.setOnClickListener(v -> listener.onAction());
    }
}
