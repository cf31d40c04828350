/*
 * If started is still set when this runs, it shows a toast, clears the flag and loads a new
 * ticket; otherwise it does nothing.
 */
package com.brabetia.e_community.activity;

class ScratchTimeoutTask implements Runnable {

	final ScratchActivity activity;

	ScratchTimeoutTask(ScratchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.started) {
			activity.showToast("\u5956\u7968\u4fe1\u606f\u83b7\u53d6\u7f13\u6162\uff0c\u8bf7\u6572\u6253\u7f51\u7edc\u541b\uff01");
			activity.started = false;
			activity.loadTicket();
		}
	}

}
