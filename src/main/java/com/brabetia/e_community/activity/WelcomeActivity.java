/*
 * Launch screen that shows a guide pager until it has been passed once, loads two server
 * configurations, and then opens MainFragmentActivity. tryEnterMain is the one gate: it needs the
 * guide passed (button tapped or logo_now stored as 1), both config flags set, and an action
 * pending or AppState.isRefreshing. login() sends stored credentials or asks the presenter to skip
 * login; a successful login reloads both configs, and a failed one either shows a password dialog
 * or records a network error. A background thread meanwhile makes sure the app directory exists,
 * removes any leftover e_community.apk and signals the handler.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppPaths;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.api.AccountRequest2;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.utils.IntCallback;
import com.brabetia.e_community.viewFlow.CirclePagerIndicator;
import com.brabetia.e_community.viewFlow.EViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

public class WelcomeActivity extends Activity implements ResultCallback<List<HelperPoSort>>, IntCallback {

	static final int WELCOMECHANGE = 1;
	protected AlertDialog errorDialog;
	private SQLiteDatabase database;

	protected boolean networkError;

	boolean started;
	boolean mainStarted;
	private int splashDelay = 3000;
	/**
	 * Guide pages in order; initGuide sets the first as the image source and the rest as view
	 * backgrounds.
	 */
	int[] guideImages = new int[]{
			R.drawable.welcome,
			R.drawable.a2,
			R.drawable.a3, R.drawable.a4};
	protected int mode;
	private Handler handler;
	private boolean welcomeClicked = false;
	SharedPreferences prefs;

	/**
	 * Action tryEnterMain takes once ready: ACTION_MAIN (2) opens the main screen and finishes,
	 * and ACTION_NETWORK_ERROR (1) opens it after a toast.
	 */
	private int nextAction; 
	private com.brabetia.e_community.utils.LocationTracker downloader;
	private EViewPager guidePager;
	boolean exitPending;
	CirclePagerIndicator pageIndicator;
    private AlertDialog loginDialog;

	private ApkCleanupThread cleanupThread;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_welcome);
		AppState.isLoading = false;
		initPresenters();
	}

	public static File appDir = null;
	public static File apkFile = null;
	AccountRequest2 loginPresenter;
	
	 /**
     * 初始化操作
     */
    private void initPresenters(){
        // Preferences are opened first because loadServerData at the end reads the agent and
        // lifehall ids from them. The handler is created before the cleanup thread starts, since
        // that thread's last step sends to it.
        prefs = getSharedPreferences(CommonUtils.loginInfoKey, MODE_PRIVATE);
        handler = new WelcomeHandler(this);
        loginPresenter = new AccountRequest2(this, this);
        loginPresenter.setResultCallback(this);
        CommonUtils.countB = 1;
		CommonUtils.EXIT_APPLICATION = 1;
        cleanupThread = new ApkCleanupThread();
        cleanupThread.start();
        // Starts as ACTION_MAIN, so entry can proceed without any login reply.
        nextAction = ACTION_MAIN;
        loadServerData();
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the guide pager is rebuilt each time until logo_now is stored
		// as 1.
		checkLogo();
	}

	/**
	 * Marks the guide as passed and drops the one-second wait before retrying entry. Storing
	 * logo_now = 1 makes later launches skip the guide.
	 */
	public void welcomeBtn(View view) {
		welcomeClicked = true;
		delayBeforeStart = false;
        onResult(ACTION_MAIN);
		prefs.edit().putInt("logo_now", 1).commit();
	}
	private void checkLogo() {
        if (prefs.getInt("logo_now", 0) != 1) {
            initGuide();
        }
    }
	private void initGuide() {
        guidePager = (EViewPager) findViewById(R.id.welcome_gallery);
        pageIndicator = (CirclePagerIndicator) findViewById(R.id.indicator);
        pageIndicator.setVisibility(View.VISIBLE);

        ArrayList<View> views = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        boolean first = true;
        for (int guideImg : guideImages) {
            View view = inflater.inflate(R.layout.gallery_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.gallery_item_img);
            if (first) {
                imageView.setImageResource(guideImg);
                first = false;
            } else {
                imageView.setBackgroundResource(guideImg);
            }
            views.add(view);
        }
		
        WelcomePagerAdapter pagerAdapter = new WelcomePagerAdapter(this, views);
        guidePager.setFlowIndicator(pageIndicator);
        guidePager.setAdapter(pagerAdapter);
        
        View buttonLayer = findViewById(R.id.button_in);
        guidePager.setOnPageChangeListener(new WelcomePageChangeListener(this, buttonLayer));
    }
	
	public void login(){
        // With a stored login name, the name and password go out with type 2; otherwise the
        // presenter is told to skip login.
        if (prefs.getString("E_COMMUNITY_LN","").length()>0) {
        	loginPresenter.login(prefs.getString("E_COMMUNITY_LN",""),
	            prefs.getString("E_COMMUNITY_PD",""), 2);
        } else {
        	loginPresenter.skipLogin();
        }
    }
    
    public void loadServerData() { 
    	loadAgentConfig();  
    	loadLifehallConfig(); 
    }
    
	public void loadAgentConfig() {
        // Uses agent id "6" when none is stored; the reply goes to AdvertResponseCallback.
        String agent_id =prefs.getString("E_COMMUNITY_AGENT_ID","6");
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("agent_id", agent_id);
		AdvertResponseCallback callback = new AdvertResponseCallback(this);
		http.post(ApiUrls.advertInfoUrl(), params, callback);
	}
	
	public void loadLifehallConfig() {
        String agent_id =prefs.getString("E_COMMUNITY_AGENT_ID","6");
        String lifehall_id =prefs.getString("E_COMMUNITY_LIFEHALL_ID","9");
        // The request is skipped only when an id is stored as an empty string; missing ids fall
        // back to "6" and "9".
        if (agent_id.equals("") || lifehall_id.equals("")) {
        	return;
        }
		FinalHttp http = new FinalHttp();
		AjaxParams params = new AjaxParams();
		params.put("agent_id", agent_id);
		params.put("lifehall_id", lifehall_id);
		BaseBeanResponseCallback callback = new BaseBeanResponseCallback(this);
		http.post(ApiUrls.indexUrl(), params, callback);
	}

	@Override
	protected void onDestroy() {
		if (database != null && database.isOpen()) {
			database.close();
		}
		if (downloader != null) {
			downloader.stop();
		}
		if (cleanupThread != null) {
			cleanupThread.interrupt();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	
	Timer exitTimer = new Timer();
	
	
	@Override
	public void onBackPressed() {
		// Without a network error, the back key does nothing, because super is not called. After
		// one, the first press sets exitPending and schedules ResetFlagTask for 2500 ms later; a
		// second press before then clears the loading state and finishes.
		if (networkError) {
			if (!exitPending) {
				exitPending = true;
				Toast.makeText(this, "无法连接到网络，再按一次退出应用!", Toast.LENGTH_SHORT)
						.show();
				TimerTask exitResetTask = new ResetFlagTask(this);  
				exitTimer.schedule(exitResetTask, 2500);
			} else {
				AppState.clearLoadingState();
				finish();
			}
		}
	}
	
	private static final int ACTION_MAIN = 2;
	private static final int ACTION_NETWORK_ERROR = 1;
	
	@Override
	public void onSuccess(List<HelperPoSort> response, int type, String code) {
		// A successful login marks the app as loading and reloads both configs; entry still waits
		// for tryEnterMain's conditions.
		nextAction = ACTION_MAIN;
		AppState.isLoading = true;
		loadServerData();  
	}
	
	@Override
	public void onError(String message, int type, String code) {
		// Code "806" shows one password dialog that cannot be cancelled, built once and reused,
		// instead of entering. Any other error records a network error and tries to enter with
		// ACTION_NETWORK_ERROR.
		if (code.equals("806")) {
			if (loginDialog == null) {
		        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setTitle("提示").setMessage("密码错误，请重新登录！")
		          .setNegativeButton("取消", new ClearCacheDialogListener(WelcomeActivity.this));
		        builder.setPositiveButton("确定", new LogoutDialogListener(WelcomeActivity.this));
		        loginDialog = builder.setCancelable(false).create();
		    }
		    loginDialog.show();
		} else {
			networkError = true;
			nextAction = ACTION_NETWORK_ERROR;
			tryEnterMain();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result of 200 for request 110 sets the main action and retries entry.
		if (requestCode == 110 
				&& resultCode == 200) {
			nextAction = ACTION_MAIN;
			tryEnterMain();
		}
	}
	
	private Runnable startTask = new WelcomeStartTask(
			WelcomeActivity.this);
	
	/**
	 * While true, tryEnterMain sleeps for one second on the calling thread before starting the
	 * main screen; welcomeBtn clears it.
	 */
	boolean delayBeforeStart = true;
	@Override
	public void onResult(int code) {
		nextAction = code;
		tryEnterMain();
	}
	
	final void tryEnterMain() { 
		// Leave only after the guide is done and both configs have been loaded
		boolean readyToStart = welcomeClicked || prefs.getInt("logo_now", 0) == 1;
		// mainStarted lets entry happen at most once, however many callbacks call in.
		// AppState.isRefreshing lets entry go ahead even when nextAction is 0.
		if (readyToStart && !mainStarted
				&& (AppState.isRefreshing || nextAction != 0) 
				&& (configLoaded && agentLoaded)) {
			if (delayBeforeStart) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			mainStarted = true;
			switch (nextAction) {
			case ACTION_MAIN:
				startActivity(new Intent(this, MainFragmentActivity.class));
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				finish();
				break;
			// On a network error the main screen opens but this activity stays, so back can return
			// here.
			case ACTION_NETWORK_ERROR:
				Toast.makeText(this, "网络错误！", Toast.LENGTH_SHORT).show();
				startActivity(new Intent(this, MainFragmentActivity.class));
				break;
			}
		}
	}
	
	boolean configLoaded;
	boolean agentLoaded;
	
	/**
	 * Deletes a leftover e_community.apk in the app directory, creating the directory if needed.
	 * WELCOMECHANGE is sent outside the try, so the handler hears from this thread even if the
	 * file work throws.
	 */
	class ApkCleanupThread extends Thread {

		@Override
		public void run() {
			super.run();
			try {
				appDir = new File(AppPaths.appDir);
				apkFile = new File(appDir + File.separator
						+ "e_community.apk");
				if (!appDir.exists()) {
					appDir.mkdirs();
				}
				if (apkFile.exists()) {
					apkFile.delete();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(WELCOMECHANGE);
		}
	}
}
