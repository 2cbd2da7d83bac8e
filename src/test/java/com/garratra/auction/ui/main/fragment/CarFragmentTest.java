/*
 * Tests the discover tab, whose text view holds HTML with three inline images and a link. Tapping
 * the second image opens the image browser at 2/3. Tapping the agreement text shows a message with
 * the URL and starts an ACTION_VIEW intent for it. clickAt finds the ClickableSpan covering a
 * character offset and fires it directly, standing in for a touch.
 */
package com.garratra.auction.ui.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CarFragmentTest extends AppTestCase {

    @Test
    public void discoverTabShowsTheSampleWithItsImagesAndLink() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.btn_main_car).performClick();
        idle();
        TextView text = main.findViewById(R.id.text);
        Spanned html = (Spanned) text.getText();
        assertTrue(text.isShown());
        assertTrue(html.toString().startsWith("本场拍品为和田碧玉手镯"));

        ImageSpan[] images = html.getSpans(0, html.length(), ImageSpan.class);
        assertEquals(3, images.length);
        // A non-zero width shows the drawable has been given bounds.
        assertTrue(images[1].getDrawable().getBounds().width() > 0);
        // The image's span start is used as the tap offset, so a ClickableSpan has to cover the
        // image.
        clickAt(text, html.getSpanStart(images[1]));
        Dialog browser = ShadowDialog.getLatestDialog();
        assertTrue(browser.isShowing());
        assertEquals("2/3", ((TextView) browser.findViewById(R.id.lib_browser_index)).getText().toString());

        String link = "http://api-base.bidhall.example/pages/articles/116";
        clickAt(text, html.toString().indexOf("拍卖协议"));
        assertEquals("url click: " + link, ShadowToast.getTextOfLatestToast());
        Intent view = started(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(link, view.getDataString());
    }

    private static void clickAt(TextView text, int offset) {
        Spanned html = (Spanned) text.getText();
        // Takes the first ClickableSpan covering the offset and calls onClick on it; indexing
        // throws if none covers it.
        html.getSpans(offset, offset + 1, ClickableSpan.class)[0].onClick(text);
        idle();
    }
}
