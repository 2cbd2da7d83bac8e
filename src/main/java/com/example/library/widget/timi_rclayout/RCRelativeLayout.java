/*
 * Clips the layout's background and children to a rounded rectangle and can draw a stroke along
 * the edge. onSizeChanged and setStrokeWidth rebuild two paths: one for clipping and one inset by
 * half the stroke width. draw uses both.
 */
package com.example.library.widget.timi_rclayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/***
 * 圆角布局：背景和子控件都裁成圆角，可在边上画描边。
 * 圆角半径为高度的一半（按钮成胶囊形），最大 25dp；描边默认 1dp、透明，设置颜色后显示。
 */
public class RCRelativeLayout extends RelativeLayout {
    private static final float MAX_RADIUS_DP = 25;
    private final Path mClipPath = new Path();
    private final Path mStrokePath = new Path();
    private final Paint mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups are marked as not drawing by default, which can skip draw(). Clearing the
        // flag lets the clipping override below run.
        setWillNotDraw(false);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mStrokePaint.setColor(Color.TRANSPARENT);
    }

    public void setStrokeColor(int color) {
        mStrokePaint.setColor(color);
        invalidate();
    }

    /**
     * @param width 描边宽度(px)
     */
    public void setStrokeWidth(int width) {
        mStrokePaint.setStrokeWidth(width);
        updatePath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    private void updatePath(int w, int h) {
        // The radius is half the shorter side, capped at 25dp. For example, a 300x40 px view at
        // density 2 gets min(20, 50) = 20, which makes a capsule.
        float radius = Math.min(Math.min(w, h) / 2f, MAX_RADIUS_DP * getResources().getDisplayMetrics().density);
        mClipPath.reset();
        mClipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
        // Insetting by half the stroke width keeps the whole stroke inside the clip. With a 2px
        // stroke, the rectangle shrinks by 1px on each side and the radius shrinks by 1.
        float half = mStrokePaint.getStrokeWidth() / 2;
        mStrokePath.reset();
        mStrokePath.addRoundRect(new RectF(half, half, w - half, h - half), radius - half, radius - half, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        int count = canvas.save();
        canvas.clipPath(mClipPath);
        super.draw(canvas);
        canvas.restoreToCount(count);
        // The stroke is drawn after super.draw, so it sits on top of the children.
        if (mStrokePaint.getStrokeWidth() > 0 && mStrokePaint.getColor() != Color.TRANSPARENT) {
            canvas.drawPath(mStrokePath, mStrokePaint);
        }
    }
}
