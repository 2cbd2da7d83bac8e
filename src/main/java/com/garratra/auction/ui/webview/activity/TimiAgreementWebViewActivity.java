/*
 * Shows an article in a WebView. initView configures the view, then asks HttpApi.articles for the
 * id passed as the urlId extra. On success, the reply's data title becomes the page title and its
 * content is loaded as HTML; on failure, the error message is shown as a warning toast.
 */
package com.garratra.auction.ui.webview.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.garratra.auction.R;
import com.garratra.auction.base.BaseActivity;
import com.garratra.auction.httpclint.HttpApi;
import com.garratra.auction.httpclint.response.JsonResponseHandler;
import com.garratra.auction.tool.view.RxToast;
import com.garratra.auction.utils.WebViewUtil;

import org.json.JSONObject;

/**
 * 协议/说明文章：extra urlId is the article id for HttpApi.articles; shows its title and HTML.
 */
public class TimiAgreementWebViewActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    protected int initLayout() {
        return R.layout.activity_timi_agreement_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mWebView = findViewById(R.id.web_view);
        WebViewUtil.initSettings(mWebView);
        // urlId must be a string holding an integer: a missing extra or non-numeric text makes
        // Integer.valueOf throw before any request is sent.
        HttpApi.articles(Integer.valueOf(getIntent().getStringExtra("urlId")), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                super.onSuccess(statusCode, response);
                JSONObject data = response.optJSONObject("data");
                // A reply without a data object leaves the page blank and untitled.
                if (data == null) return;
                titleBuilder.setTitleText(data.optString("title"));
                // With a null base URL, relative links in the HTML have no base to resolve
                // against.
                mWebView.loadDataWithBaseURL(null, data.optString("content"), "text/html", "UTF-8", null);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                RxToast.warning(error_msg);
            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }
}
