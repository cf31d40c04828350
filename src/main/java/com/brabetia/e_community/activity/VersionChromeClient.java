package com.brabetia.e_community.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * A WebChromeClient for VersionActivity whose alert and confirm overrides hand the page's
 * JavaScript dialogs straight to the default WebChromeClient behaviour; the stored activity is
 * never read.
 */
class VersionChromeClient extends WebChromeClient {
    final VersionActivity activity;

    VersionChromeClient(VersionActivity versionActivity) {
        activity = versionActivity;
    }

    @Override
    public boolean onJsAlert(WebView webview, String url, String message, JsResult jsresult) {
        return super.onJsAlert(webview, url, message, jsresult);
    }

    @Override
    public boolean onJsConfirm(WebView webview, String url, String message, JsResult jsresult) {
        return super.onJsConfirm(webview, url, message, jsresult);
    }
}
