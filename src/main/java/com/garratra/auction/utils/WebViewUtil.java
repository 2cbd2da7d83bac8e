/*
 * Static helpers that toggle an activity's full-screen flags and apply one fixed set of WebView
 * settings. initSettings assigns several settings twice, and the later assignment wins, so edits
 * must go to the final one.
 */
package com.garratra.auction.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 
 *         WebView工具类
 */

public class WebViewUtil {

	/**
	 * 设置全屏状态
	 * 
	 * @param context
	 */
	public static void setFullScreen(Activity context) {
		context.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 退出全屏状态
	 * 
	 * @param context
	 */
	public static void quitFullScreen(Activity context) {
		final WindowManager.LayoutParams attrs = context.getWindow().getAttributes();
		// Both the fullscreen flag and the no-limits layout flag are cleared, undoing either way
		// of going full screen.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		context.getWindow().setAttributes(attrs);
		context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	@SuppressLint("NewApi")
	public static void initSettings(WebView webView) {
		// A null WebView or settings object makes this a no-op.
		if (null == webView)
			return;
		// Enable cache
		WebSettings settings = webView.getSettings();
		if (settings == null)
			return;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			settings.setLoadsImagesAutomatically(true);
		} else {
			settings.setLoadsImagesAutomatically(false);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		// Called on every version after the software layer above, so hardware rendering is what
		// stays.
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(true);
		settings.setJavaScriptEnabled(true);
		settings.setDatabaseEnabled(true);
		// Text is drawn at 250 percent of its normal size.
		settings.setTextZoom(250);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Replaces the cache-first mode set earlier, so pages load with the default policy.
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setAppCacheEnabled(true);
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true); // 支持缩放
		// Pinch zoom stays on while the on-screen zoom buttons are hidden by the next line.
		settings.setBuiltInZoomControls(true); // 设置出现缩放工具
		settings.setDisplayZoomControls(false);// 不显示缩放按钮

		settings.setUseWideViewPort(true);// 自适应
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		settings.setLoadWithOverviewMode(true); // 适应屏幕
		settings.setSavePassword(true);
		settings.setDomStorageEnabled(true); // 设置适应Html5
		webView.setSaveEnabled(true);
		webView.setKeepScreenOn(true);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {

				// Every link is loaded in this same WebView, and returning true stops the system
				// from opening it elsewhere.
				view.loadUrl(url);
				return true;
			}
		});
	}

}
