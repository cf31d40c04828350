/*
 * A timer task that resets StatusDialog's static exiting flag to false when it fires.
 */
package com.brabetia.e_community.dialog;

import java.util.TimerTask;

class ResetLoadingFlagTask extends TimerTask {
	final StatusDialog dialog;

	ResetLoadingFlagTask(StatusDialog statusDialog) {
		dialog = statusDialog;
	}

	@Override
	public void run() {
		StatusDialog.exiting = false;
	}
}
