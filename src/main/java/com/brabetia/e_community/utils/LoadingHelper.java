package com.brabetia.e_community.utils;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

/**
 * The loading-box bridge that web pages reach as "myjavascript".
 */
public class LoadingHelper extends SellerListHolder {

	public LoadingHelper(Context context, Handler handler, WebView webView) {
		super(context, handler, webView);
	}
}
