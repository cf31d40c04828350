/*
 * Handles clicks by dismissing the StatusDialog it was created with.
 */
package com.brabetia.e_community.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final StatusDialog dialog;

	DismissClickListener(StatusDialog statusDialog) {
		dialog = statusDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
