/*
 * Dialog button handler for OrderDetailActivityNew that only closes the dialog; the click never
 * reads the stored activity.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class NewOrderDetailDismissListener implements DialogInterface.OnClickListener {

	final OrderDetailActivityNew activity;

	NewOrderDetailDismissListener(OrderDetailActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
