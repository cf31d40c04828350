/*
 * Runs when the toast's time is up, on the timer's own thread, and posts the view removal to the
 * owning activity's UI thread; without an activity it does nothing.
 */
package com.brabetia.e_community.dialog;

import java.util.TimerTask;

class HideToastTask extends TimerTask {
	final FloatToast toast;

	HideToastTask(FloatToast floatToast) {
		toast = floatToast;
	}

	@Override
	public void run() {
		if (toast.activity != null) {
			toast.activity.runOnUiThread(new RemoveToastViewRunnable(this));
		}
	}
}
