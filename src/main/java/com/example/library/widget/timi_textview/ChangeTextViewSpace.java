/*
 * TextView that sets letter spacing to 0.1 em in its constructors, both of which pass through the
 * two-argument one; a later setLetterSpacing call overrides it.
 */
package com.example.library.widget.timi_textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/***
 * 加大字间距的 TextView
 */
public class ChangeTextViewSpace extends TextView {
    private static final float LETTER_SPACING = 0.1f;

    public ChangeTextViewSpace(Context context) {
        this(context, null);
    }

    public ChangeTextViewSpace(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLetterSpacing(LETTER_SPACING);
    }
}
