/*
 * Checks the agreement and privacy links on the set-password screen. Each tap starts the article
 * screen, whose title bar and loaded HTML come from the article, and an unknown article id shows a
 * not-found message.
 */
package com.garratra.auction.ui.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garratra.auction.AppTestCase;
import com.garratra.auction.R;
import com.garratra.auction.ui.webview.activity.TimiAgreementWebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SettingNewPassWordActivityTest extends AppTestCase {

    /**
     * Reads the text of the article screen's title bar.
     */
    private static String title(TimiAgreementWebViewActivity article) {
        return ((TextView) article.findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void agreementAndPrivacyLinksOpenTheirArticles() {
        SettingNewPassWordActivity screen = start(SettingNewPassWordActivity.class,
                new Intent().putExtra("type", "new").putExtra("mobile", "13700000931"));
        tap(screen.findViewById(R.id.tv_user_agreement));
        TimiAgreementWebViewActivity agreement = start(TimiAgreementWebViewActivity.class, started(screen));
        assertEquals("用户协议", title(agreement));
        WebView page = agreement.findViewById(R.id.web_view);
        // The page is filled through loadDataWithBaseURL, so the WebView shadow's last such call
        // holds the article HTML.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<h3>用户协议</h3>"));

        tap(screen.findViewById(R.id.tv_user_private));
        assertEquals("隐私政策", title(start(TimiAgreementWebViewActivity.class, started(screen))));
    }

    @Test
    public void anUnknownArticleIsRefused() {
        // The test relies on "999" being an id the test server has no article for.
        start(TimiAgreementWebViewActivity.class, new Intent().putExtra("urlId", "999"));
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }
}
