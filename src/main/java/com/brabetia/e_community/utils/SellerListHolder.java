/*
 * Holds a context, a handler and a web view, along with a loading mode that is always
 * DEFAULT_MODE. showLoading does nothing, and hideLoading only writes a log line.
 */
package com.brabetia.e_community.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

public class SellerListHolder {

    //默认显示加载框样式
    public static final int DEFAULT_MODE = 1;


    private final int mode;
    private Context context;
    private Handler handler;
    private WebView webView;

    public SellerListHolder(Context context, Handler handler, WebView webView) {
        this.mode = DEFAULT_MODE;
        this.handler = handler;
        this.webView = webView;
        this.context = context;
    }


    public void showLoading() {
    }

    public void hideLoading() {
        Log.d("TAG", "关闭加载框");
    }
}
