/*
 * Broadcast receiver for the alarm screen that listens for the system close-dialogs broadcast.
 * When its reason is a home press or the recent-apps list, it stops the activity's playing sound
 * stream, finishes the activity and clears its alarm time.
 */
package com.brabetia.e_community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

class HomeKeyReceiver extends BroadcastReceiver {

	final AlarmAlertFullScreenActivity activity;
	String reasonKey = "reason";
	String homeKeyValue = "homekey";
	String recentAppsValue = "recentapps";
	
	HomeKeyReceiver(AlarmAlertFullScreenActivity act) {
		activity = act;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		 
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			String reason = intent.getStringExtra(reasonKey);
			 
			// TextUtils.equals accepts a null reason, so a broadcast without the reason extra
			// matches neither branch and is ignored.
			if (TextUtils.equals(reason, homeKeyValue)) {
				// 短按Home键
				activity.soundPool.stop(activity.streamId);
				activity.finish();
				activity.clearAlarmTime();
			}else if(TextUtils.equals(reason, recentAppsValue)){
				// 长按Home键
				activity.soundPool.stop(activity.streamId);
				activity.finish();
				activity.clearAlarmTime();
			}
			 
		}
	}
	 
}
