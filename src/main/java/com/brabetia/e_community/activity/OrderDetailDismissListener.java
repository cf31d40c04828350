/*
 * Another dismiss-only dialog button handler tied to OrderDetailActivity; a click closes the
 * dialog and does nothing else.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class OrderDetailDismissListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailDismissListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
	}

}
