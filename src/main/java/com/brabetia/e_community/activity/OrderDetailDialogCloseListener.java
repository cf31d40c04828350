/*
 * Dialog button handler for OrderDetailActivity that only dismisses the dialog; the stored
 * activity is never read.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class OrderDetailDialogCloseListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailDialogCloseListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
