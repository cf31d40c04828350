/*
 * Downloads the app APK from ApiUrls.mobileRoot() + "e_community.apk". Before
 * UpdataAppDownloadTask runs with that URL, the target file under AppPaths.appDir is recreated
 * empty. The progress bar is a TextView whose width starts at 1 pixel, with pixelsPerPercent for
 * scaling, and updateHandler is a UpdataAppProgressHandler bound to this activity. Back must be
 * pressed twice to exit: the first press sets exitPending and schedules UpdataAppResetTask after
 * 2.5 seconds.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppPaths;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

public class UpdataAppActivity extends Activity {
	/**
	 * Static, so the file and directory chosen by prepareApkFile can be read without an activity
	 * instance.
	 */
	public static File apkFile;
	public static File apkDir;
	int progress;
	int downloadedPercent = 0;
	private int retryCount = 1;
	/**
	 * Static, so the pending-exit flag is shared by all instances of this screen.
	 */
	static Boolean exitPending = false;

	Handler updateHandler;
	TextView progressBarTv;
	TextView loadProgressTv;
	int pixelsPerPercent = 0;
	Timer exitTimer = new Timer();
	private int lastErrorCode = -1;
	private int lastStatusCode = -1;
	static final int TIMEOUT_MS = 10000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_updata_app);

		initViews();

		downloadApk(ApiUrls.mobileRoot() + "e_community.apk");
	}

	private void initViews() {
		// Integer division; for example a 720-pixel-wide display gives 7 pixels per percent, so
		// 100% spans 700 pixels.
		pixelsPerPercent = getWindowManager().getDefaultDisplay().getWidth() / 100;
		progressBarTv = (TextView) findViewById(R.id.progress_bar);
		loadProgressTv = (TextView) findViewById(R.id.load_progress);

		ViewGroup.LayoutParams params = progressBarTv.getLayoutParams();
		params.width = 1;
		progressBarTv.setLayoutParams(params);

		updateHandler = new UpdataAppProgressHandler(this);

	}

	public void downloadApk(String url) {
		prepareApkFile("e_community.apk");
		new UpdataAppDownloadTask(this).execute(new String[] { url });
	}

	/**
	 * 创建APK下载后存放的位置
	 * 
	 * @param apkName
	 *            apk名
	 */
	public static void prepareApkFile(String apkName) {
		// Creates the directory when it is missing and deletes any earlier file, so each download
		// starts from an empty file; an IOException is only printed.
		apkDir = new File(AppPaths.appDir);
		apkFile = new File(apkDir + "/" + apkName);
		if (!apkDir.exists())
			// 如果需要的目录不都存在，创建它
			apkDir.mkdirs();
		if (!apkFile.exists()) {
			try {
				apkFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				apkFile.delete();
				apkFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 退出
			lastErrorCode = -1;
			lastStatusCode = -1;
			// The first press only arms the exit and schedules the reset task; a second press
			// before that task runs finishes the activity.
			if (!exitPending) {
				exitPending = true;
				Toast.makeText(getBaseContext(), "再按一次退出 应用", Toast.LENGTH_SHORT).show();
				UpdataAppResetTask rt = new UpdataAppResetTask(this);
				exitTimer.schedule(rt, 2500);
			} else {
				finish();
			}

		}
		return false;
	}

}
