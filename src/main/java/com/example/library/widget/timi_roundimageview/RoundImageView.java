/*
 * Clips an ImageView's content to a circle or to 5dp rounded corners. The path is rebuilt when the
 * size or the type changes and is applied in onDraw.
 */
package com.example.library.widget.timi_roundimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/***
 * 圆形或圆角图片，默认圆角
 */
public class RoundImageView extends ImageView {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    private static final float ROUND_RADIUS_DP = 5;
    private final Path mClipPath = new Path();
    private int mType = TYPE_ROUND;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param type TYPE_CIRCLE 或 TYPE_ROUND
     */
    public void setType(int type) {
        // The type can change without a size change, so the path is rebuilt here; onSizeChanged
        // would not run.
        if (mType != type) {
            mType = type;
            updatePath(getWidth(), getHeight());
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    private void updatePath(int w, int h) {
        mClipPath.reset();
        if (mType == TYPE_CIRCLE) {
            // Centred circle fitted to the shorter side: a 100x60 view gets radius 30 at (50, 30).
            mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            float radius = ROUND_RADIUS_DP * getResources().getDisplayMetrics().density;
            mClipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only onDraw is clipped, so the image is rounded while the background, drawn before
        // onDraw, is not.
        int count = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(count);
    }
}
