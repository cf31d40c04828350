package com.brabetia.e_community.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the web view, and ends the fake progress bar when a page has loaded: a step
 * of 10 makes ProgressThread run straight to 100, after which the bar is hidden.
 */
class CustomWebViewClient extends WebViewClient {

	final WebViewActivity activity;

	CustomWebViewClient(WebViewActivity webViewActivity) {
		activity = webViewActivity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressStep = 10;
	}
}
