/*
 * Button listener for the failure dialog of AccountRequest2: it closes the dialog, then finishes
 * the activity that made the request.
 */
package com.brabetia.e_community.api;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

	final AccountRequest2 owner;

	ExitDialogListener(AccountRequest2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.finish();
	}

}
