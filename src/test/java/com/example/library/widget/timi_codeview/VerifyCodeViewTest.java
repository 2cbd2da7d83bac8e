/*
 * Checks that the verification-code view passes its text to the all-filled listener once six
 * characters are in, refuses input beyond six, and reports again after a digit is deleted and
 * retyped.
 */
package com.example.library.widget.timi_codeview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerifyCodeViewTest {

    @Test
    public void firesOnceWhenAllSixBoxesAreFilled() {
        VerifyCodeView view = new VerifyCodeView(RuntimeEnvironment.getApplication());
        List<String> codes = new ArrayList<>();
        view.setOnAllFilledListener(codes::add);

        // Five characters do not trigger the listener and the sixth does. The seventh append is
        // dropped, so the text stays 123456 and the listener is called only once.
        view.append("12345");
        assertEquals(0, codes.size());
        view.append("6");
        view.append("7");
        assertEquals("123456", view.getText().toString());
        assertEquals(Arrays.asList("123456"), codes);

        // Deleting one digit and typing another fills it again.
        view.getText().delete(5, 6);
        view.append("9");
        assertEquals(Arrays.asList("123456", "123459"), codes);
    }
}
