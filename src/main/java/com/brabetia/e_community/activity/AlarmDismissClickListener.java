/*
 * Dismiss button handler for the full-screen alarm: it stops the playing sound stream, finishes
 * the activity, then calls clearAlarmTime on it.
 */
package com.brabetia.e_community.activity;

import android.view.View;

class AlarmDismissClickListener implements View.OnClickListener {

	final AlarmAlertFullScreenActivity activity;

	AlarmDismissClickListener(AlarmAlertFullScreenActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		this.activity.soundPool
				.stop(this.activity.streamId);
		this.activity.finish();
		this.activity.clearAlarmTime();
	}
}
