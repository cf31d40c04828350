/*
 * Shows an about screen that compares the installed version with the latest one the server
 * reports, loads a user guide page in a web view, and offers to share the app. onCreate builds the
 * views and the AccountRequest in initViews, then loadVersion sends the version request. The reply
 * reaches onSuccess, which hands the string to onVersionLoaded to parse version_key and
 * version_name before showVersionInfo toggles the update area. A share listener is registered in
 * onCreate and removed in onDestroy.
 */
package com.brabetia.e_community.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.AccountRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.LoadingHelper;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ShareUtils;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("JavascriptInterface")
public class VersionActivity extends BaseActivity implements ResultCallback {
    private Handler versionHandler;
    private TextView currentVersionView;
    private TextView isNewView;
    private TextView newVersionView;
    private Button updateButton;
    private WebView webView;
    private LinearLayout updateLayout;
    private AccountRequest versionPresenter;
    /**
     * Stays 1, with an empty name, until a version response has been parsed.
     */
    private int latestVersionCode = 1;
    private String latestVersionName = "";
    private TextView hintView;
    SocializeListeners.SnsPostListener versionShareListener = new VersionShareListener(this);

    /**
     * The callback payload is treated as the raw JSON string.
     */
    @Override
    public void onSuccess(Object data, int statusCode, String refresh) {
        onVersionLoaded((String) data, statusCode, refresh);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_version);
        getMenuButton().setImageResource(R.drawable.share);
        setTitleText("关于购酷");
        initViews();
        loadVersion();
        CommonUtils.umengShareService.registerListener(versionShareListener);
    }

    @Override
    protected void onDestroy() {
        CommonUtils.umengShareService.unregisterListener(versionShareListener);
        super.onDestroy();
    }

    private void loadVersion() {
        versionHandler = new VersionHandler(this);
        Map<String, String> bodys = new HashMap<>();
        // Only the stored user type, "1" by default, is sent with the version request.
        bodys.put("user_type", preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
        versionPresenter.requestVersion(bodys);
    }

    /**
     * 根据最新版本号显示更新区域或当前版本信息
     */
    public void showVersionInfo() {
        int versionCode = CommonUtils.getVersionCode(this);
        String versionName = CommonUtils.getVersionName(this);

        // Example: if the server reports 5 and the installed code is 4, the update row and button
        // show both version names; if the installed code is 5 or more, only the up-to-date text is
        // shown.
        if (latestVersionCode > versionCode) {
            updateLayout.setVisibility(View.VISIBLE);
            updateButton.setVisibility(View.VISIBLE);
            isNewView.setVisibility(View.GONE);
            currentVersionView.setText("当前版本:" + versionName);
            newVersionView.setText("新版本：" + latestVersionName);
        } else {
            updateLayout.setVisibility(View.GONE);
            updateButton.setVisibility(View.GONE);
            isNewView.setVisibility(View.VISIBLE);
            isNewView.setText("当前版本:" + versionName + " 已是最新版本");
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initViews() {
        versionPresenter = new AccountRequest(this);
        versionPresenter.setCallback(this);

        isNewView = (TextView) findViewById(R.id.isNew);
        currentVersionView = (TextView) findViewById(R.id.now_v);
        newVersionView = (TextView) findViewById(R.id.new_v);
        updateLayout = (LinearLayout) findViewById(R.id.need_update_ly);
        updateButton = (Button) findViewById(R.id.update_btn);
        webView = (WebView) findViewById(R.id.myweb2);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Caching is off, so the guide page is fetched again on each load.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.addJavascriptInterface(new LoadingHelper(this,
                versionHandler, webView), "myjavascript");
        webView.setWebViewClient(new VersionWebViewClient(this));
        webView.setWebChromeClient(new VersionChromeClient(this));
        // The guide URL embeds the stored token (empty if none) and the user type as path
        // segments.
        String versionUrl = ApiUrls.baseUrl() + "Base/user_guide/from/ANDROID/token/" + preferences.getString("E_COMMUNITY_TOKEN", "") + "/user_type/" + preferences.getString("E_COMMUNITY_USER_TYPE", "1");
        webView.loadUrl(versionUrl);
    }

    @Override
    public void btnClick(View view) {
        // The superclass handler runs first for every click, then the update and share buttons are
        // handled here.
        super.btnClick(view);
        if (view.getId() == R.id.update_btn) {
            MyApplication.openMain(this);
        } else if (view.getId() == R.id.base_mune) {
            // No image is passed to the share.
            ShareUtils.shareAll(this, "分享一个好app", "在当前智慧社区移动互联的大环境下，购酷应运而生，很明显他是智能、快捷的；购酷包括了社区生活，周边商业信息，提供生活各种需求，二手信息，构建基于社区的服务平台，营造幸福快乐的社区家文化，为业主提供随时随地的生活服务体验。", ApiUrls.baseUrl() + "Base/user_guide", null);
        }
    }

    public void onVersionLoaded(String result, int statusCode, String tag) {
        try {
            JSONObject reader = new JSONObject(result);
            // version_key is read as a string and parsed to an int so it can be compared with the
            // installed version code.
            String dataString = reader.getString("version_key");
            latestVersionCode = Integer.parseInt(dataString);
            latestVersionName = reader.getString("version_name");
            showVersionInfo();
        } catch (JSONException e) {
            // a malformed response leaves the version info unchanged
        }
    }

    @Override
    public void onError(String error, int statusCode, String tag) {

    }
}
