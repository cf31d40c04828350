package com.brabetia.e_community.activity;

/**
 * Dialog callback that loads a new scratch ticket after the prize message.
 */
class ScratchPrizeDialogTask implements Runnable {

	final ScratchPrizeTask task;

	ScratchPrizeDialogTask(ScratchPrizeTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.activity.loadTicket();
	}

}
