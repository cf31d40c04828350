package com.brabetia.e_community.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient for VegetableDetailActivity whose alert and confirm overrides hand the page's
 * JavaScript dialogs straight to the default WebChromeClient behaviour; the stored activity is
 * never read.
 */
class VegetableDetailChromeClient extends WebChromeClient {
	
	final VegetableDetailActivity activity;
	
	VegetableDetailChromeClient(VegetableDetailActivity vegetableDetailActivity){
		activity = vegetableDetailActivity;
	}
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}

}
