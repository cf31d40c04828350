/*
 * Screen that loads a page in a WebView with JavaScript on, caching off and a share button in the
 * title bar. The URL and title come from the extras that newIntent puts in the intent, and the
 * stored token and user type are appended as path segments. A background thread fakes loading
 * progress by stepping a counter and posting message 1 to the progress handler. onStop ends that
 * thread by forcing the counter to 100. The share listener is registered with the Umeng service in
 * onCreate and removed in onDestroy.
 */
package com.brabetia.e_community.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.LoadingHelper;
import com.brabetia.e_community.utils.ShareUtils;
import com.umeng.socialize.sso.UMSsoHandler;

@SuppressLint("JavascriptInterface")
public class WebViewActivity extends BaseActivity {
	
	private WebView webView;
	TextView seekBar;
	private String pageUrl;
	Handler progressHandler;
	int progress = 0;
	int progressStep = 1;
	int stepWidth = 0;
	String urlSuffix;
	private String pageTitle;
	private int flag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_web_view);
		getMenuButton().setImageResource(R.drawable.share);
		// Must be built before initTitle, which appends it to the page URL. For example, token abc
		// and user type 1 give /from/ANDROID/token/abc/user_type/1.
		urlSuffix = "/from/ANDROID/token/" + preferences.getString("E_COMMUNITY_TOKEN", "") + "/user_type/"
				+ preferences.getString("E_COMMUNITY_USER_TYPE", "1");
		initTitle();
		CommonUtils.umengShareService.registerListener(shareListener);
	}

	@Override
	protected void onDestroy() {
		CommonUtils.umengShareService.unregisterListener(shareListener);
		super.onDestroy();
	}

	@SuppressLint("JavascriptInterface")
	private void initTitle() {
		progressHandler = new WebViewProgressHandler(this);
		// One percent of the display width in whole pixels; a 1080-pixel-wide display gives 10.
		stepWidth = getWindowManager().getDefaultDisplay().getWidth() / 100;
		// getExtras() is used without a null check, so the activity must be started with extras,
		// as newIntent does.
		Bundle extras = getIntent().getExtras();
		this.pageTitle = extras.getString("title");
		this.pageUrl = extras.getString("url");

		setTitleText(pageTitle);

		seekBar = (TextView) findViewById(R.id.web_view_seekBar);
		ViewGroup.LayoutParams params = seekBar.getLayoutParams();
		// The progress bar starts at zero width before the progress thread begins posting updates.
		params.width = 0;
		seekBar.setLayoutParams(params);
		new ProgressThread().start();
		webView = (WebView) findViewById(R.id.myweb2);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setHorizontalScrollbarOverlay(false);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.addJavascriptInterface(new LoadingHelper(this,
				progressHandler, webView), "myjavascript");
		webView.setWebViewClient(new CustomWebViewClient(this));
		webView.setWebChromeClient(new WebViewChromeClient(this));
		if (urlSuffix != null) {
			webView.loadUrl(pageUrl + urlSuffix);
		} else {
			webView.loadUrl(pageUrl);
		}
	}
	
	@Override
	public void btnClick(View v) {
		super.btnClick(v);
		switch (v.getId()) {
		case R.id.base_mune:
			ShareUtils.shareAll(this, pageTitle, pageTitle, pageUrl, null);
			break;
		}
	}

	// Fakes a loading progress that slows down as it approaches 100
	class ProgressThread extends Thread {

		@Override
		public void run() {
			// The first pass adds 1 and reaches 1. Steps of 5 follow (6, 11 … 31), then steps of 3
			// until progress passes 70 at 73, then steps of 1, with 300, 500 and 1000 ms pauses
			// once past 85, 90 and 93.
			while (progress < 100) {
				try {
					progress = progress + progressStep;
					if (progressStep < 10) {
						if (progress > 93 && progressStep < 10) {
							sleep(1000);
							progressStep = 1;
						} else if (progress > 90 && progressStep < 10) {
							sleep(500);
							progressStep = 1;
						} else if (progress > 85 && progressStep < 10) {
							sleep(300);
							progressStep = 1;
						} else if (progress > 70 && progressStep < 10) {
							progressStep = 1;
							sleep(90);
						} else if (progress < 30) {
							progressStep = 5;
							sleep(90);
						} else {
							progressStep = 3;
							sleep(90);
						}
					}
					sleep(10);
					// Clamped before posting, so the handler never sees more than 100 and the loop
					// ends at exactly 100.
					if (progress > 100) {
						progress = 100;
					}
					progressHandler.sendEmptyMessage(1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Makes the ProgressThread loop condition fail, so the thread stops after its current
		// step.
		progress = 100;
	}

	/**
	 * Builds the intent whose url and title extras initTitle reads. The url is the base that the
	 * token suffix is appended to.
	 */
	public static Intent newIntent(Context context, String url, String title) {
		Intent intent = new Intent(context, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		return intent;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the result to the Umeng single sign-on handler registered for this request code,
		// if there is one, so authorisation started from sharing can finish.
		UMSsoHandler ssoHandler = CommonUtils.umengShareService.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

}
