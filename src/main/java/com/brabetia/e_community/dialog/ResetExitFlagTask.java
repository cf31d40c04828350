/*
 * A timer task that clears QueueWaitDialog's static exitPending flag, ending the window for the
 * second back press.
 */
package com.brabetia.e_community.dialog;

import java.util.TimerTask;

class ResetExitFlagTask extends TimerTask {
	final QueueWaitDialog dialog;

	ResetExitFlagTask(QueueWaitDialog queueWaitDialog) {
		dialog = queueWaitDialog;
	}

	@Override
	public void run() {
		QueueWaitDialog.exitPending = false;
	}
}
