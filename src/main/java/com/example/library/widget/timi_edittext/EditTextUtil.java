/*
 * Trims an EditText's text to at most two decimal places and a bounded number of integer digits.
 */
package com.example.library.widget.timi_edittext;

import android.widget.EditText;

public class EditTextUtil {

    /**
     * 限制小数点后两位，整数部分最多 integerLength 位；以“.”开头时补“0”。
     * 只在需要修改时才重设文字，可在 TextWatcher 中调用。
     */
    public static void keepTwoDecimals(EditText editText, int integerLength) {
        String text = editText.getText().toString();
        // Computed before the dot index, so dot refers to the prefixed text.
        String result = text.startsWith(".") ? "0" + text : text;
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot > 3) {
            result = result.substring(0, dot + 3);
        }
        int integerEnd = dot >= 0 ? dot : result.length();
        if (integerEnd > integerLength) {
            // With integerLength 3, "1234.567" is first cut to "1234.56" and then to "123.56";
            // ".5" becomes "0.5".
            result = result.substring(0, integerLength) + result.substring(integerEnd);
        }
        // Skipping an unchanged value stops a TextWatcher calling this from looping through
        // setText.
        if (!result.equals(text)) {
            editText.setText(result);
            editText.setSelection(result.length());
        }
    }
}
