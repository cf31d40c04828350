/*
 * Dialog button handler for OrderDetailActivity: it shows the loading dialog, returns result code
 * 10 to the caller, finishes the activity and then dismisses the dialog.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.dialog.LoadingDialog;

class OrderDetailConfirmListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailConfirmListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LoadingDialog.showLoading(activity, false, false);
		activity.setResult(10);
		activity.finish();
		dialog.dismiss();
	}

}
