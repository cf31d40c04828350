/*
 * Runs on the UI thread after a failed order-list request and only tells the activity that its
 * hint is dismissed.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.activity.BaseActivity;

class RefreshErrorRunnable implements Runnable {
	final OrderListCallback owner;
	private final BaseActivity activity;

	RefreshErrorRunnable(final OrderListCallback owner, final BaseActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.onHintDismissed();
	}
}
