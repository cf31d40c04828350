/*
 * Confirm button of the cancel-order dialog: it sends the order request for the current order_id
 * through OrderLoader and gives it OrderCancelSuccessTask as the task to run.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.request.OrderLoader;
import com.brabetia.e_community.request.RequestParams;

class OrderCancelListener implements DialogInterface.OnClickListener {

	final OrderDetailActivityNew activity;

	OrderCancelListener(OrderDetailActivityNew activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		final Runnable successTask = new OrderCancelSuccessTask(this);
		// The order id comes from the intent that opened the activity, and the params are built
		// from the activity's preferences.
		OrderLoader.loadAndRun(activity, new RequestParams(activity.preferences)
				.buildOrderParams(activity.intent.getStringExtra("order_id")),
				successTask, true);
		// The dialog closes right away, without waiting for the request.
		arg0.dismiss();
	}

}
