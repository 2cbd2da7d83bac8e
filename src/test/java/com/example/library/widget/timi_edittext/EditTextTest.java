/*
 * Robolectric tests of three input helpers, each driven directly through setText, append, focus or
 * a synthetic touch. The first is CEditText's finish listener. The second is
 * EditTextUtil.keepTwoDecimals, which trims a numeric entry to an integer-digit limit and two
 * decimal places and moves the cursor to the end. The third is ClearEditText's clear icon, which
 * follows focus and content and empties the field when tapped.
 */
package com.example.library.widget.timi_edittext;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditTextTest {

    @Test
    public void cEditTextCallsOnlyTheLastListenerWhenSixDigitsAreIn() {
        CEditText editText = new CEditText(RuntimeEnvironment.getApplication());
        List<String> first = new ArrayList<>();
        List<String> last = new ArrayList<>();
        // A second setOnFinishListener call replaces the first, so only the last list receives a
        // value.
        editText.setOnFinishListener(first::add);
        editText.setOnFinishListener(last::add);

        // Appending 67 after 12345 keeps six characters, so the 7 is refused. The listener fires
        // once with 123456, and clearing the text afterwards does not fire it again.
        editText.append("12345");
        assertEquals(0, last.size());
        editText.append("67");
        assertEquals(6, editText.length());
        editText.setText("");
        assertEquals(0, first.size());
        assertEquals(Arrays.asList("123456"), last);
    }

    @Test
    public void keepTwoDecimalsTrimsOnlyWhatBreaksTheLimit() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        // With a limit of 5: 12.345 loses its third decimal; a leading dot gets a 0 prefix;
        // 1234567.8 keeps its first five integer digits and the fraction; 123456 loses its sixth
        // digit.
        assertKept(editText, "12.345", "12.34");
        assertKept(editText, ".5", "0.5");
        assertKept(editText, "1234567.8", "12345.8");
        assertKept(editText, "123456", "12345");

        // 99.9 already fits the limits, so keepTwoDecimals must leave the text alone. The watcher
        // counts zero text changes to prove it.
        editText.setText("99.9");
        final int[] changes = {0};
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changes[0]++;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        EditTextUtil.keepTwoDecimals(editText, 5);
        assertEquals(0, changes[0]);
    }

    /**
     * Besides the trimmed text, the cursor must sit at the end of the kept value.
     */
    private static void assertKept(EditText editText, String typed, String kept) {
        editText.setText(typed);
        EditTextUtil.keepTwoDecimals(editText, 5);
        assertEquals(kept, editText.getText().toString());
        assertEquals(kept.length(), editText.getSelectionEnd());
    }

    @Test
    public void clearEditTextShowsItsIconWhenFocusedWithTextAndClearsOnTap() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ClearEditText editText = new ClearEditText(activity);
        activity.setContentView(editText);
        // Runs layout so the view has a width, which the tap position below is computed from.
        shadowOf(getMainLooper()).idle();
        editText.setText("13800000000");
        // The right compound drawable, index 2, stays null while the field is unfocused even
        // though it has text. It appears once the field gains focus.
        assertNull(editText.getCompoundDrawables()[2]);
        editText.requestFocus();
        assertNotNull(editText.getCompoundDrawables()[2]);

        // An ACTION_UP 2 px inside the right edge falls on the icon. The text is cleared, and the
        // icon hides because the field is now empty.
        editText.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, editText.getWidth() - 2, editText.getHeight() / 2f, 0));
        assertEquals("", editText.getText().toString());
        assertNull(editText.getCompoundDrawables()[2]);
    }
}
