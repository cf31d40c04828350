/*
 * Handles the confirm button of alerts built by MessageDialogHelper: it closes the alert, then
 * runs the optional callback.
 */
package com.brabetia.e_community.dialog;

import android.content.DialogInterface;

class AlertClickListener implements DialogInterface.OnClickListener {
	final MessageDialogHelper helper;
	private final Runnable callback;

	AlertClickListener(MessageDialogHelper messageDialogHelper, Runnable runnable) {
		helper = messageDialogHelper;
		callback = runnable;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The alert is dismissed first, so the callback runs with it already closed; a null
		// callback only closes it.
		dialog.dismiss();
		if (callback != null) {
			callback.run();
		}
	}
}
