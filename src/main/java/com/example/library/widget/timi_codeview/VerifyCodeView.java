/*
 * Draws a six-digit code input as a row of square boxes instead of the usual EditText text, with
 * one digit centred in each box and the next empty box outlined in red. Input is numeric and
 * limited to six characters, the cursor is pinned to the end, and the listener fires when a change
 * brings the text to six characters.
 */
package com.example.library.widget.timi_codeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/***
 * 方格验证码输入框：每格一位数字，六格填满时回调一次
 */
public class VerifyCodeView extends EditText {
    private static final int CODE_LENGTH = 6;
    private static final float BOX_GAP_DP = 8;
    /**
     * Outlines the boxes; only its colour changes between draws.
     */
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnAllFilledListener mOnAllFilledListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The filter caps the text at six characters, so the count in onTextChanged cannot exceed
        // CODE_LENGTH.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        // The background is removed because onDraw paints the boxes itself.
        setBackground(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        // A stroke of one dp.
        mBoxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnAllFilledListener(OnAllFilledListener listener) {
        this.mOnAllFilledListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // lengthAfter > 0 limits the call to insertions, so typing the sixth digit fires it once
        // and deleting does not.
        if (lengthAfter > 0 && text.length() == CODE_LENGTH && mOnAllFilledListener != null) {
            mOnAllFilledListener.onAllFilled(text.toString());
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标始终在末尾，只能逐位输入和删除
        if (getText() != null && selEnd != getText().length()) {
            // Moving the cursor back to the end runs this method again, and that call changes
            // nothing.
            setSelection(getText().length());
        }
    }

    /**
     * super.onDraw is not called, so the EditText's own text and hint are never drawn; only the
     * boxes and digits below appear.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float gap = BOX_GAP_DP * getResources().getDisplayMetrics().density;
        // For width 600, height 100 and density 2, the gap is 16 and the box is min((600 - 80) /
        // 6, 98) = 86.7; the height limit keeps the boxes square in short views.
        float box = Math.min((getWidth() - gap * (CODE_LENGTH - 1)) / CODE_LENGTH, getHeight() - 2);
        // Centres the row; with the numbers above the left offset is 0.
        float left = (getWidth() - box * CODE_LENGTH - gap * (CODE_LENGTH - 1)) / 2;
        float top = (getHeight() - box) / 2;
        CharSequence text = getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < CODE_LENGTH; i++) {
            float x = left + i * (box + gap);
            // 下一位要输入的格子用红色框标出
            mBoxPaint.setColor(i == text.length() ? Color.parseColor("#FD1D1D") : Color.parseColor("#C3C3C6"));
            canvas.drawRect(x, top, x + box, top + box, mBoxPaint);
            if (i < text.length()) {
                // Subtracting the average of ascent and descent puts the glyphs' vertical middle
                // at the box centre.
                float baseline = top + box / 2 - (fm.ascent + fm.descent) / 2;
                canvas.drawText(text, i, i + 1, x + box / 2, baseline, textPaint);
            }
        }
    }

    public interface OnAllFilledListener {
        void onAllFilled(String code);
    }
}
