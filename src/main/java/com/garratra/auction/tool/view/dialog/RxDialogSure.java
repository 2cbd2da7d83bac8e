/*
 * A one-button message dialog built on the sure/cancel layout with its cancel button hidden.
 * Setters change the title, logo, content and the button's label, color and action.
 * RxDialogSureCancel reuses this constructor and shows the cancel button again.
 */
package com.garratra.auction.tool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garratra.auction.R;

/**
 * A message with one button, which closes the dialog until a listener replaces it.
 */
public class RxDialogSure extends Dialog {
    private final ImageView mLogoIv;
    protected final TextView mTitleTv;
    protected final TextView mContentTv;
    private final TextView mSureTv;

    public RxDialogSure(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.rx_dialog_sure_cancel);
        mLogoIv = findViewById(R.id.rx_logo);
        mTitleTv = findViewById(R.id.rx_title);
        mContentTv = findViewById(R.id.rx_content);
        mSureTv = findViewById(R.id.rx_sure);
        // The shared layout contains a cancel button; hiding it leaves only the sure button.
        findViewById(R.id.rx_cancel).setVisibility(View.GONE);
        // setSureListener replaces this default, so a new listener must call dismiss itself if the
        // dialog should close.
        mSureTv.setOnClickListener(v -> dismiss());
    }

    /**
     * A String argument selects this overload instead of Dialog's setTitle(CharSequence), so the
     * text goes into the layout's title view rather than the window title.
     */
    public void setTitle(String title) {
        mTitleTv.setText(title);
        mTitleTv.setVisibility(View.VISIBLE);
    }

    public void setTitleColor(int color) {
        mTitleTv.setTextColor(color);
    }

    public void setLogo(int res) {
        // The logo becomes visible only after an image is set.
        mLogoIv.setImageResource(res);
        mLogoIv.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }

    public void setSure(String text) {
        mSureTv.setText(text);
    }

    public void setSureColor(int color) {
        mSureTv.setTextColor(color);
    }

    public void setSureListener(View.OnClickListener listener) {
        mSureTv.setOnClickListener(listener);
    }
}
