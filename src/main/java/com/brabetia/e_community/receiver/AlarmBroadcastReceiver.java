/*
 * Reacts to any broadcast it receives by logging the action and opening the full-screen alarm
 * activity.
 */
package com.brabetia.e_community.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.brabetia.e_community.activity.AlarmAlertFullScreenActivity;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("TAG", "-----> 收到广播" + intent.getAction());
		Intent intentAlarm = new Intent(context, AlarmAlertFullScreenActivity.class);

		// A receiver's context is not an activity, so starting an activity from it needs the
		// new-task flag.
		intentAlarm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intentAlarm);

	}

}
