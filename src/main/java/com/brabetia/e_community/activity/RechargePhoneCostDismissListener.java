/*
 * Dialog button handler for RechargePhoneCostActivity that only dismisses the dialog, leaving the
 * inputs and the presenter untouched.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class RechargePhoneCostDismissListener implements DialogInterface.OnClickListener {

	final RechargePhoneCostActivity activity;

	RechargePhoneCostDismissListener(RechargePhoneCostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
