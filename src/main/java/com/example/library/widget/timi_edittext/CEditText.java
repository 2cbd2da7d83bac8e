/*
 * Draws a six-cell password grid with one dot for each entered digit, instead of showing the typed
 * text. The text is numeric and capped at six characters, the cursor is pinned to the end, and the
 * one listener fires when an insertion brings the text to six digits.
 */
package com.example.library.widget.timi_edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/***
 * 六位支付密码输入框：每格以圆点显示一位，输满六位时回调 onFinish
 */
public class CEditText extends EditText {
    private static final int PASSWORD_LENGTH = 6;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw to avoid allocating during onDraw.
     */
    private final RectF mRect = new RectF();
    private OnFinishListener mOnFinishListener;

    public CEditText(Context context) {
        this(context, null);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        // The password variation keeps the input treated as secret digits, even though the text is
        // never drawn.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setBackground(null);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mLinePaint.setColor(Color.parseColor("#C3C3C6"));
        mDotPaint.setColor(Color.parseColor("#333333"));
    }

    /**
     * 只保留一个监听，后设置的替换先设置的
     */
    public void setOnFinishListener(OnFinishListener listener) {
        this.mOnFinishListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Like the code view, only an insertion that reaches six characters triggers the callback;
        // deletions never do.
        if (lengthAfter > 0 && text.length() == PASSWORD_LENGTH && mOnFinishListener != null) {
            mOnFinishListener.onFinish(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Holding the cursor at the end means digits can only be added or removed at the end.
        if (getText() != null && selEnd != getText().length()) {
            setSelection(getText().length());
        }
    }

    /**
     * super.onDraw is skipped, so the digits themselves are never painted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float half = mLinePaint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the whole outline inside the view.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(mRect, mLinePaint);
        float cell = mRect.width() / PASSWORD_LENGTH;
        // Five dividers make six equal cells.
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(mRect.left + cell * i, mRect.top, mRect.left + cell * i, mRect.bottom, mLinePaint);
        }
        // For width 600, height 100 and density 2, the cell is 598 / 6 = 99.7 and the radius is
        // min(99.7, 98) / 8 = 12.25.
        float radius = Math.min(cell, mRect.height()) / 8;
        for (int i = 0; i < length(); i++) {
            canvas.drawCircle(mRect.left + cell * (i + 0.5f), mRect.centerY(), radius, mDotPaint);
        }
    }

    public interface OnFinishListener {
        void onFinish(String content);
    }
}
