package com.brabetia.e_community.activity;

/**
 * Dialog callback that refreshes the scratch title after the prize message.
 */
class ScratchPrizeDialogTask implements Runnable {

	final ScratchPrizeTask task;

	ScratchPrizeDialogTask(ScratchPrizeTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.activity.initTitle();
	}

}
