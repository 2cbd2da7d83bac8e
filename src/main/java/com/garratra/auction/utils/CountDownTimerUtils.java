package com.garratra.auction.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the seconds left on a send-code button ("59s"), then finishText, and enables the button
 * again. Disabling it while counting is left to the caller.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final View mView;
    private final TextView mTextView;
    private final String mFinishText;

    public CountDownTimerUtils(long millisInFuture, long countDownInterval, View view, TextView textView, String finishText) {
        super(millisInFuture, countDownInterval);
        mView = view;
        mTextView = textView;
        mFinishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        mTextView.setText(mFinishText);
        mView.setEnabled(true);
    }
}
