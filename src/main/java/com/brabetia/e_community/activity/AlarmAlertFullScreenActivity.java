/*
 * Full-screen alarm that can appear over the lock screen. onCreate loads a ring sound into a
 * SoundPool and sets window flags to show over the keyguard; unless the screen_off extra is true,
 * it also turns the screen on and keeps it on. It then registers two receivers, for system-dialog
 * close and for screen on/off, which onDestroy unregisters. It inflates the alarm view, starts the
 * clock animation, posts message 123 to AlarmHandler and attaches a dismiss click listener. Any
 * key press stops the stream, finishes the screen and zeroes the stored alarm time.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.CommonUtils;

public class AlarmAlertFullScreenActivity extends Activity {
	
	/**
	 * Boolean intent extra; when it is true, the keep-on and turn-on screen flags are not added.
	 */
	protected static final String SCREEN_OFF_EXTRA="screen_off";
	
	/**
	 * 监听关闭系统对话框
	 */
	private BroadcastReceiver closeDialogReceiver=new HomeKeyReceiver(this);
	
	/**
	 * 监听屏幕状态
	 */
	private BroadcastReceiver screenStateReceiver=new ScreenStateReceiver(this);
	
	SoundPool soundPool;
	int soundId;
	/**
	 * The stream stopped by onKeyDown when the user presses a key.
	 */
	int streamId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Allows up to 10 streams at once on the system audio stream.
		soundPool=new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
		soundId=soundPool.load(this, R.raw.fallbackring, 0);
		final Window window = getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		Intent intent=this.getIntent();
	    // Example: an intent without this extra reads false, so the screen is woken and held on.
	    if (!intent.getBooleanExtra(SCREEN_OFF_EXTRA, false)){
	      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
	    		  | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
	    		  | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
	    }
		// Each receiver is registered once here and unregistered once in onDestroy; unregistering
		// a receiver that is not registered throws IllegalArgumentException.
		this.registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		IntentFilter filter=new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		this.registerReceiver(screenStateReceiver, filter);
		showAlarmView();
	}
	
	//显示闹钟视图
	private void showAlarmView(){
		View alarmView=LayoutInflater.from(this).inflate(R.layout.activity_alarm_alert_full_screen, null);
		setContentView(alarmView);
		AlarmHandler handler=new AlarmHandler(this);
		// Delivers what = 123 to AlarmHandler after 1000 ms.
		handler.sendEmptyMessageDelayed(123, 1000);
		ImageView clockView=(ImageView)this.findViewById(R.id.alarm_clock_iv);
		AnimationSet animationSet=new AnimationSet(true);
		Animation ra=AnimationUtils.loadAnimation(this, R.anim.alarm_clock);
		animationSet.addAnimation(ra);
		clockView.setAnimation(animationSet);
		// The clock image animates with the alarm_clock animation, and tapping it goes to
		// AlarmDismissClickListener.
		animationSet.start();
		clockView.requestFocus();
		clockView.setOnClickListener(new AlarmDismissClickListener(this));		
	}
	
	@Override
	protected void onDestroy(){
		this.unregisterReceiver(screenStateReceiver);
		this.unregisterReceiver(closeDialogReceiver);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Any key, not only Back, stops the sound and dismisses the alarm.
		soundPool.stop(streamId);
		finish();
		clearAlarmTime();
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Writes 0 under ALARM_CLOCK_TIME in the login-info preferences; commit writes synchronously.
	 */
	public void clearAlarmTime(){
		long t=0;
		SharedPreferences preferences = getSharedPreferences(CommonUtils.loginInfoKey, MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putLong("ALARM_CLOCK_TIME", t);
		editor.commit();
	}
	
}
