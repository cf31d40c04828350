/*
 * Handles clicks on the queue-wait dialog's cancel button; a click only dismisses that dialog.
 */
package com.brabetia.e_community.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final QueueWaitDialog dialog;

	CancelClickListener(QueueWaitDialog queueWaitDialog) {
		dialog = queueWaitDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
