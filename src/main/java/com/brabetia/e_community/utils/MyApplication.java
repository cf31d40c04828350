/*
 * Application subclass that keeps a static instance and obtains the shared DatabaseHelper at
 * start-up. Its static helpers wipe local data, reset saved login preferences, and restart
 * navigation at MainFragmentActivity or WelcomeActivity. Each restart path writes its own value to
 * CommonUtils.EXIT_APPLICATION before starting the activity, and sendExitBroadcast picks a
 * broadcast action from the top-activity state.
 */
package com.brabetia.e_community.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.frontia.FrontiaApplication;
import com.brabetia.e_community.activity.MainFragmentActivity;
import com.brabetia.e_community.activity.WelcomeActivity;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.database.DatabaseHelper;

public class MyApplication extends FrontiaApplication {
	public static final String DB_NAME = "e_community_db";
	public static final String SERVER_UPGRADE_MSG = "服务器升级中...";
	public static MyApplication instance = null;
	
	public static boolean isEnabled = true;
	public static boolean isUpgrading = false;
	public static boolean isRunning = true; 
	
	@Override
	public void onCreate() {
		super.onCreate();
		// instance must be set before anything calls clearLocalData, which falls back to
		// DatabaseHelper.getInstance(MyApplication.instance).
		instance = this;
		
		if (CommonUtils.serverConfig == null)
			CommonUtils.serverConfig = DatabaseHelper.getInstance(this);
	}
	
	public static MyApplication getInstance() {
		return instance;
	}
	
	public void exitProcess() {
		System.exit(0);
	}
	
	public static void resetAndOpenMain(Context context){
		// Data is cleared before the activity starts, so the main screen opens on an emptied local
		// database and default preferences.
		clearLocalData(context);
		
		Intent intent = new Intent();
		intent.setClass(context, MainFragmentActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP finishes activities above an existing MainFragmentActivity in
		// the task instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The paths write distinct values: 2 here, 3 in resetPrefsAndOpenMain, 4 in openMain and 5
		// in openWelcomeOrMain.
		CommonUtils.EXIT_APPLICATION = 2;
		
		context.startActivity(intent);
	}
	
	public static void openMain(Context context){
		// 重新打开应用程序
		Intent intent = new Intent();
		intent.setClass(context, MainFragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		CommonUtils.EXIT_APPLICATION = 4;
		
		context.startActivity(intent);
	}
	
	public static void resetPrefsAndOpenMain(Context context){
		SharedPreferences preferences = context.getSharedPreferences(CommonUtils.loginInfoKey, Context.MODE_PRIVATE);
		resetPreferences(preferences);
		
		// 重新打开应用程序
		Intent intent = new Intent();
		intent.setClass(context, MainFragmentActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		CommonUtils.EXIT_APPLICATION = 3;
		
		context.startActivity(intent);
	
	}
	
	/**
	 * Keys are overwritten with fixed defaults rather than removed, so later reads get values such
	 * as token "00" and user type "1" instead of missing entries. commit writes synchronously.
	 */
	public static void resetPreferences(SharedPreferences preferences){
		SharedPreferences.Editor edit = preferences.edit();
		
		edit.putString("E_COMMUNITY_LN", "");
    	edit.putString("E_COMMUNITY_SID", "");
    	edit.putString("E_COMMUNITY_SNAME", "");
    	edit.putString("E_COMMUNITY_MID", "");
    	edit.putString("E_COMMUNITY_USER_TYPE", "1");
    	edit.putString("E_COMMUNITY_TOKEN", "00");
    	edit.putString("E_COMMUNITY_NICKNAME", "游客");
    	edit.putString("E_COMMUNITY_LIFEHALL_NAME", "未登录");
    	edit.putString("E_COMMUNITY_MY_HEAD_PHOTO", "");
    	edit.putString("E_COMMUNITY_NUMS", "0");
    	
    	edit.commit();
	}
	
	public static void openWelcomeOrMain(Context context){
		Intent intent=new Intent();
		// Only goes to the main screen when AppState.isLoading is true; the welcome path sets no
		// flags and leaves EXIT_APPLICATION alone.
		if(AppState.isLoading){
        	intent.setClass(context,MainFragmentActivity.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	CommonUtils.EXIT_APPLICATION = 5;
        }else{
        	intent.setClass(context,WelcomeActivity.class);
        }
        context.startActivity(intent);
		
	}
	
	public static void clearLocalData(Context context){
		if (CommonUtils.serverConfig == null)
			CommonUtils.serverConfig = DatabaseHelper.getInstance(MyApplication.instance);
			
		SQLiteDatabase db = CommonUtils.serverConfig.getWritableDatabase();
    	// Rows are deleted by condition: id above 0, or a non-empty title or friend_name. Under
    	// SQL rules, rows whose title or friend_name is NULL fail != and are kept.
    	db.delete("shoping", "id>?", new String[]{"0"});
    	db.delete("shop_mune", "id>?", new String[]{"0"});
    	db.delete("publish_history", "title!=?", new String[]{""});
		db.delete("circle", "friend_name!=?", new String[]{""});
		db.delete("circle_content", "friend_name!=?", new String[]{""});
    	db.close();
    	
		resetPreferences(context.getSharedPreferences(CommonUtils.loginInfoKey,
				Context.MODE_PRIVATE));
    	
	}
	
	public static void sendExitBroadcast(Context context){
		Intent intent = new Intent();
		// getTopActivityState may be called twice. A result of 2 or 1 selects one of two actions,
		// and any other value sends nothing.
		if(CommonUtils.getTopActivityState(context)==2){
			intent.setAction("com.brabetia.e_community.fragment_exit_system");
			context.sendBroadcast(intent);
		}else if(CommonUtils.getTopActivityState(context)==1){
			intent.setAction("com.brabetia.e_community.exit_system");
			context.sendBroadcast(intent);
		}
	}
}
