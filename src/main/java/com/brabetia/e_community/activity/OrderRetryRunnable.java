package com.brabetia.e_community.activity;

import java.util.ArrayList;

class OrderRetryRunnable implements Runnable {
	final OrderPayDialogClickListener owner;

	OrderRetryRunnable(OrderPayDialogClickListener activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		// Calls onSuccess with no list, code 1 and no message.
		this.owner.activity.onSuccess((ArrayList) null, 1, (String) null);
	}
}
