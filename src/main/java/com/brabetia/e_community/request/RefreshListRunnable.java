/*
 * Posted to the UI thread after an order-list reply and only tells the activity that its hint is
 * dismissed.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.activity.BaseActivity;

class RefreshListRunnable implements Runnable {
	final OrderListCallback owner;
	private final BaseActivity activity;

	RefreshListRunnable(final OrderListCallback owner, final BaseActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onHintDismissed();
	}
}
