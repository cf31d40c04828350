/*
 * Shows the prize message with the amount from activity.result. It passes a ScratchPrizeDialogTask
 * as the callback, so the next ticket loads from the dialog. ScratchViewListener runs it on the UI
 * thread.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.dialog.MessageDialogHelper;

class ScratchPrizeTask implements Runnable {

	final ScratchViewListener listener;

	ScratchPrizeTask(ScratchViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		new MessageDialogHelper().showMessageWithCallback(listener.activity,
				"\u606d\u559c\u60a8\uff0c\u4e2d\u4e86" + listener.activity.result.getInfo()
						.getPrize_amount() + "!", new ScratchPrizeDialogTask(
						this));
	}

}
