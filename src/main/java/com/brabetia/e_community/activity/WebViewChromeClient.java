package com.brabetia.e_community.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient for WebViewActivity whose alert and confirm overrides hand the page's
 * JavaScript dialogs straight to the default WebChromeClient behaviour; the stored activity is
 * never read.
 */
class WebViewChromeClient extends WebChromeClient {
	
	final WebViewActivity activity;
	
	WebViewChromeClient(WebViewActivity webViewActivity){
		activity = webViewActivity;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}

}
