/*
 * Handles the confirm button of the order dialog and dismisses the dialog in both branches.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.request.OrderLoader;
import com.brabetia.e_community.request.RequestParams;

class OrderPayDialogClickListener implements DialogInterface.OnClickListener {

	final OrderDetailActivity activity;

	OrderPayDialogClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A new order reloads by its order_id extra and then runs OrderRetryRunnable. Any other
		// order is sent to returnOrder with code 5, its id extra, and the user type, which
		// defaults to "1".
		if (this.activity.isNewOrder) {
			OrderRetryRunnable task = new OrderRetryRunnable(this);
			OrderLoader
					.loadAndRun(
							this.activity,
							new RequestParams(this.activity.preferences).buildOrderParams(this.activity.intent.getStringExtra("order_id")),
							task, true);
		} else {
			this.activity.presenter.returnOrder(5, this.activity
					.getIntent().getExtras().getString("id"),
					this.activity.preferences.getString(
							"E_COMMUNITY_USER_TYPE", "1"));
		}
		dialog.dismiss();
	}
}
