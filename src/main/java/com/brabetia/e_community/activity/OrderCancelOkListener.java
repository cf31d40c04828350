/*
 * Button of the cancel-succeeded dialog: it shows the loading dialog, sets result code 10 on the
 * order detail activity and finishes it, so the caller receives 10.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.dialog.LoadingDialog;

class OrderCancelOkListener implements DialogInterface.OnClickListener {

	final OrderCancelSuccessTask task;

	OrderCancelOkListener(OrderCancelSuccessTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// The activity is reached through the success task and then the cancel listener.
		LoadingDialog.showLoading(task.listener.activity, false, false);
		task.listener.activity.setResult(10);
		task.listener.activity.finish();
		arg0.dismiss();
	}

}
