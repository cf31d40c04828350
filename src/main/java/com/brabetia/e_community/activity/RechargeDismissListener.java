/*
 * Dialog button handler for RechargeActivity that closes the dialog and leaves the activity as it
 * is.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class RechargeDismissListener implements DialogInterface.OnClickListener {

	final RechargeActivity activity;

	RechargeDismissListener(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
