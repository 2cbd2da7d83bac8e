/*
 * Counts down on the main thread by re-posting one Runnable, writing prefix, remaining seconds and
 * suffix into a TextView on each tick and finally the end string resource. start resets the count
 * and runs the first tick at once, and each later tick is posted after stepSecond seconds. The
 * optional listener receives every remaining value, including the final 0.
 */
package com.example.library.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/***
 * 验证码倒计时：TextView 显示 前缀+剩余秒数+后缀，结束后显示 endStrRid
 */
public class CountTimer {
    private final TextView mTextView;
    private final int mTotalSecond;
    private final int mStepSecond;
    private final int mEndStrRid;
    private final String mPrefix;
    private final String mSuffix;
    /**
     * Bound to the main looper so the ticks may update the TextView.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTimerListener mOnTimerListener;
    /**
     * Written by start and by each tick; always the value shown by the next tick.
     */
    private int mLeftSecond;

    public CountTimer(TextView textView, int totalSecond, int stepSecond, int endStrRid, String prefix, String suffix) {
        this.mTextView = textView;
        this.mTotalSecond = totalSecond;
        this.mStepSecond = stepSecond;
        this.mEndStrRid = endStrRid;
        this.mPrefix = prefix;
        this.mSuffix = suffix;
    }

    public void start() {
        // Removing a pending tick first lets start be called again without running two countdowns.
        mHandler.removeCallbacks(mTickRunnable);
        mLeftSecond = mTotalSecond;
        // The first tick runs synchronously on the caller's thread.
        mTickRunnable.run();
    }

    /**
     * 监听在每次计时时读取，可在 start() 之后设置
     */
    public void setOnTimerListener(OnTimerListener listener) {
        this.mOnTimerListener = listener;
    }

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLeftSecond > 0) {
                mTextView.setText(mPrefix + mLeftSecond + mSuffix);
            } else {
                mTextView.setText(mEndStrRid);
            }
            if (mOnTimerListener != null) {
                mOnTimerListener.onTick(mLeftSecond);
            }
            if (mLeftSecond > 0) {
                // Clamped at 0, so with a total of 10 and a step of 7 the text shows 10, then 3,
                // then the end string.
                mLeftSecond = Math.max(0, mLeftSecond - mStepSecond);
                // Nothing is posted once 0 has been shown, so the countdown ends by itself.
                mHandler.postDelayed(this, mStepSecond * 1000L);
            }
        }
    };

    public interface OnTimerListener {
        /**
         * @param second 剩余秒数，0 表示倒计时结束
         */
        void onTick(long second);
    }
}
