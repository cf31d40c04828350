/*
 * WebChromeClient for GoodInfo that overrides the JavaScript alert and confirm hooks. Both simply
 * return the base WebChromeClient result, so pages get the default behaviour, and the held
 * activity reference is not used.
 */
package com.brabetia.e_community.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GoodInfoChromeClient extends WebChromeClient {
    final GoodInfo activity;

    GoodInfoChromeClient(GoodInfo activity) {
        this.activity = activity;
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
