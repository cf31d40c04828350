/*
 * Button of the payment result dialog. It always dismisses; only code 9000 also sets result 200
 * and finishes RechargeActivity, while other codes keep the screen open.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class RechargeResultListener implements DialogInterface.OnClickListener {

	final RechargeActivity activity;
	private final int code;

	RechargeResultListener(RechargeActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (code == 9000) {
			activity.setResult(200);
			activity.finish();
		}
	}

}
