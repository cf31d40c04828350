/*
 * Handles the cancel button of the payment-password dialog.
 */
package com.brabetia.e_community.dialog;

import android.view.View;
import android.view.WindowManager;

class CancelPayClickListener implements View.OnClickListener {
	final PayPasswordDialog dialog;

	CancelPayClickListener(PayPasswordDialog payPasswordDialog) {
		dialog = payPasswordDialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog asks for a visible keyboard when it is created, so the keyboard state is
		// switched to hidden before the dialog is dismissed.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		dialog.dismiss();
	}
}
