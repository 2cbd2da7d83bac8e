/*
 * Adds a visible cancel button to the one-button dialog by reusing its layout. It also adds
 * setters for the cancel text, color and action, title visibility and content size.
 */
package com.garratra.auction.tool.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garratra.auction.R;

/**
 * A message with a cancel and a sure button; each closes the dialog until a listener replaces it.
 */
public class RxDialogSureCancel extends RxDialogSure {
    private final TextView mCancelTv;

    public RxDialogSureCancel(Context context) {
        super(context);
        // The parent constructor hid this view, so it is shown again here.
        mCancelTv = findViewById(R.id.rx_cancel);
        mCancelTv.setVisibility(View.VISIBLE);
        mCancelTv.setOnClickListener(v -> dismiss());
    }

    public void setTitleVis(boolean visible) {
        mTitleTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setContentSize(int sp) {
        // TextView.setTextSize(float) reads the value as scaled pixels, so 14 means 14sp.
        mContentTv.setTextSize(sp);
    }

    public void setCancel(String text) {
        mCancelTv.setText(text);
    }

    public void setCancelColor(int color) {
        mCancelTv.setTextColor(color);
    }

    public void setCancelListener(View.OnClickListener listener) {
        mCancelTv.setOnClickListener(listener);
    }
}
