/*
 * Base for the app's screens. onCreate fixes portrait orientation, caches the intent, inflates the
 * shared activity_base frame (title bar, network hint and swipe-back view) and registers one
 * receiver for connectivity, exit and push-notice broadcasts, which onDestroy unregisters. It then
 * creates a BaseHandler and sets the title from the "title" extra or from getDefaultTitle.
 * Subclasses call setContentLayout after super.onCreate to place their own layout inside
 * main_layout, and they route clicks through btnClick. The login-info preferences drive the push
 * notice shown on resume and the login and binding checks.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.NoticeDialog;
import com.brabetia.e_community.utils.ImageUtils;
import com.brabetia.e_community.view.BackView;
import com.brabetia.e_community.view.SwipeBackListener;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class BaseActivity extends Activity implements SwipeBackListener{
	
	public static final String TITLE_EXTRA="title";
	public SharedPreferences preferences;
	private RelativeLayout titleBar;
	public Intent intent;
	static long lastBackPressTime = 0;
	static long previousBackPressTime = 0;
	public net.tsz.afinal.FinalBitmap bitmapLoader;
	protected Handler handler;
	public static  Toast toast;
	protected View contentView;
	/**
	 * True from onCreate until onDestroy.
	 */
	public boolean isActive;
	/**
	 * When set, stops the self-rescheduling poll in onPollMessage.
	 */
	public boolean pollingStopped;
	public int pendingCount=0;
	public boolean hintEnabled=true;
	String text;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		// Set before super.onCreate, so it is already true during the rest of creation.
		isActive=true;
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		intent = this.getIntent();
		// The order matters: initViews sets the base layout and preferences before initTitle looks
		// up top_title, and setContentLayout in subclasses needs main_layout to exist.
		initViews();
		initHandler();
		initTitle();
	}
	
	private void initTitle(){
		String title = intent.getStringExtra(TITLE_EXTRA);
		// A missing or empty title extra falls back to the subclass's default title.
		if(title==null || title.equals(""))
			title = getDefaultTitle();
		setTitleText(title);		
	}
	
	protected String getDefaultTitle(){
		return "购酷";
	}
	
	protected void initHandler(){
		handler=new BaseHandler(this);
	}
	
	/**
	 * Message 100 re-posts itself with CONNECTED_DELAY on Wi-Fi and DISCONNECTED_DELAY otherwise,
	 * so the poll repeats until pollingStopped is true.
	 */
	protected void onPollMessage(Message msg) {
		if(msg.what==100 && !pollingStopped){
			if(CommonUtils.isWifiConnected(this)){
				handler.sendEmptyMessageDelayed(100, CommonUtils.CONNECTED_DELAY);
			}else{
				handler.sendEmptyMessageDelayed(100, CommonUtils.DISCONNECTED_DELAY);
			}
		}
	}
	
	protected SocializeListeners.SnsPostListener shareListener = new ShareResultListener(this);
	
	private BroadcastReceiver networkReceiver=new SystemBroadcastReceiver(this);
	ConnectivityManager connectivityManager;
	NetworkInfo networkInfo;
	RelativeLayout internetHint;
	
	private void initViews(){
		bitmapLoader=ImageUtils.getBitmapCache(this);
		preferences = getSharedPreferences(CommonUtils.loginInfoKey, MODE_PRIVATE);
		this.setContentView(R.layout.activity_base);
		BackView bv=(BackView)findViewById(R.id.base_all);
		bv.setSwipeListener(this);
		internetHint=(RelativeLayout)this.findViewById(R.id.internet_hint);
		titleBar=(RelativeLayout)this.findViewById(R.id.titleShow);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Besides network changes, the receiver handles the app's exit and push-notice broadcasts.
		filter.addAction("com.brabetia.e_community.exit_system");
		filter.addAction("com.brabetia.e_community.push_notice");
		this.registerReceiver(networkReceiver, filter);
	}
	
	@Override
	protected void onResume(){
		// A non-empty stored push message is shown as a dialog on every resume; the dialog is also
		// given the preferences.
		String notice=preferences.getString("E_COMMUNITY_PUSH_MESSAGE", "");
		if(notice.length()>0)
			NoticeDialog.showContent(this, notice, preferences).show();
		super.onResume();
	}
	
	public void setContentLayout(int layoutResID){
		LinearLayout mainLayout=(LinearLayout)this.findViewById(R.id.main_layout);
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The content fills main_layout in both directions.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Inflated with no parent, so the layout params are set by hand before the view is added.
		contentView = inflater.inflate(layoutResID, null);
		contentView.setLayoutParams(layoutParams);
		mainLayout.addView(contentView);
	}
	
	public void setBackButtonInvisible(boolean invisible){
		ImageButton btn=this.getBackButton();
		if(btn!=null){
			if(invisible) btn.setVisibility(View.INVISIBLE);
			else btn.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideHeaderViews(boolean hide){
		titleBar.setVisibility(View.GONE);
		internetHint.setVisibility(View.GONE);
	}
	
	/**
	 * Passing true hides the menu button, so setMenuButtonInvisible(true) removes it from view.
	 */
	public void setMenuButtonInvisible(boolean invisible){
		ImageButton btn=this.getMenuButton();
		if(btn!=null){
			if(invisible) btn.setVisibility(View.INVISIBLE);
			else btn.setVisibility(View.VISIBLE);
		}
	}
	
	public ImageButton getBackButton(){
		return (ImageButton)this.findViewById(R.id.btn_back);
	}
	
	public ImageButton getMenuButton(){
		return (ImageButton)this.findViewById(R.id.base_mune);
	}
	
	public void setTitleText(String title){
		((TextView) findViewById(R.id.top_title)).setText(title);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Back closes the screen with a slide animation, and the key is not
		// passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
			return false;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Handles the shared back and network-hint views; subclasses override it and call super first,
	 * as AddContactActivity does. Back uses the same slide animation as the Back key.
	 */
	public void btnClick(View view){
		if (view.getId() == R.id.btn_back){
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
		}else if(view.getId()==R.id.internet_hint){
			startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
		}
	}
	
	public void onHintDismissed(){}
	
	@Override
	protected void onDestroy(){
		this.unregisterReceiver(networkReceiver);
		isActive=false;
		if(handler != null){
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	public void onSwipeBack() {
		this.finish();
	}
	
	/**
	 * 强制性登陆
	 */
	public final boolean requireLogin(){
		if(preferences.getString("E_COMMUNITY_USER_TYPE", "1").equals("1")){
			Intent intent = new Intent(BaseActivity.this,ToLoginActivity.class);  
	        startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			return false;
		}
		return true;
	}
	
	/**
	 * 强制性绑定门店与代理商
	 */
	public final boolean requireBinding(){
		// Passes only when the user is logged in and both the agent id and the lifehall id are
		// stored; otherwise it shows a toast, opens location selection and returns false.
		if(preferences.getString("E_COMMUNITY_USER_TYPE", "1").equals("1")
				|| preferences.getString("E_COMMUNITY_AGENT_ID", "").equals("")
				|| preferences.getString("E_COMMUNITY_LIFEHALL_ID", "").equals("")){
			showToast("请先绑定您附近的小区门店和代理商信息！");
			openLocationSelect();
			return false;
		}
		return true;
	}
	
	public void openLocationSelect() {
		Intent intent = new Intent(this,SelectLocationActivity.class);  
        startActivity(intent);
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
    /**
     * Null or empty messages are skipped; others are posted to the UI thread, so this can be
     * called from background threads.
     */
    public void showToast(final String msg){
		if (msg == null || "".equals(msg))
			return;
		runOnUiThread(new ToastRunnable(this,msg));
	}
	
}
