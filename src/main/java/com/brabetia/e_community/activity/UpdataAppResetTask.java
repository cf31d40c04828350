/*
 * A TimerTask that clears the static UpdataAppActivity.exitPending flag when the timer fires.
 */
package com.brabetia.e_community.activity;

import java.util.TimerTask;

class UpdataAppResetTask extends TimerTask {
	
	final UpdataAppActivity activity;
	
	UpdataAppResetTask(UpdataAppActivity updataAppActivity){
		activity = updataAppActivity;
	}

	@Override
	public void run() {
		UpdataAppActivity.exitPending = false;
	}
}
