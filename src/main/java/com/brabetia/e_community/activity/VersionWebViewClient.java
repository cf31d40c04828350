package com.brabetia.e_community.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the web view instead of handing them to a browser.
 */
class VersionWebViewClient extends WebViewClient {
    final VersionActivity activity;

    VersionWebViewClient(VersionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
