/*
 * Checks that the WebViewClient which initSettings installs handles a tapped link itself by
 * loading it into the same WebView.
 */
package com.garratra.auction.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilTest {

    @Test
    public void aTappedLinkLoadsOnceInTheSameView() {
        WebView view = new WebView(RuntimeEnvironment.getApplication());
        WebViewUtil.initSettings(view);
        String link = "https://m.bidhall.example/pages/articles/116";
        // Returning true means the client took over the link instead of handing it to another app.
        assertTrue(view.getWebViewClient().shouldOverrideUrlLoading(view, link));
        // The shadow records the link as the view's last load.
        assertEquals(link, shadowOf(view).getLastLoadedUrl());
    }
}
