package com.garratra.auction.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.youth.banner.Banner;

import java.util.ArrayList;

/**
 * Tells how far the page has scrolled past its top banner, as 0 to 1: onChanged over the banner's
 * height less the header's; the first and second colours over that height plus the first and
 * second of setArrayDistance's distances.
 */
public class TimiScrollView extends ScrollView {
    private Banner mBanner;
    private int mHeaderHeight;
    private ArrayList<Integer> mArrayDistance;
    private OnScrollChangedColorListener mListener;

    public interface OnScrollChangedColorListener {
        void onChanged(float percentage);

        void onChangedFirstColor(float percentage);

        void onChangedSecondColor(float percentage);
    }

    public TimiScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBanner(Banner banner, int headerHeight) {
        mBanner = banner;
        mHeaderHeight = headerHeight;
    }

    public void setArrayDistance(ArrayList<Integer> arrayDistance) {
        mArrayDistance = arrayDistance;
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) {
            return;
        }
        int range = mBanner.getHeight() - mHeaderHeight;
        mListener.onChanged(fraction(t, range));
        mListener.onChangedFirstColor(fraction(t, range + mArrayDistance.get(0)));
        mListener.onChangedSecondColor(fraction(t, range + mArrayDistance.get(1)));
    }

    private static float fraction(int scrolled, int range) {
        return range <= 0 ? 1f : Math.min(1f, Math.max(0f, (float) scrolled / range));
    }
}
