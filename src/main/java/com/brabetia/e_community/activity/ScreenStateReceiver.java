package com.brabetia.e_community.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turning the screen off while the alarm rings dismisses it, as the home key does; the screen
 * coming on changes nothing.
 */
class ScreenStateReceiver extends BroadcastReceiver {

	final AlarmAlertFullScreenActivity activity;

	ScreenStateReceiver(AlarmAlertFullScreenActivity act) {
		activity = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			activity.soundPool.stop(activity.streamId);
			activity.finish();
			activity.clearAlarmTime();
		}
	}

}
