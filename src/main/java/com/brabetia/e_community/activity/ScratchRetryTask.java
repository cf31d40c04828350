/*
 * Runnable that calls the listener's onReset and serves as the retry action after a failed
 * submission.
 */
package com.brabetia.e_community.activity;

class ScratchRetryTask implements Runnable {

	final ScratchViewListener listener;

	ScratchRetryTask(ScratchViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onReset();
	}

}
