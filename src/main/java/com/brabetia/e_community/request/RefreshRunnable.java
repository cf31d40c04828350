/*
 * Posted to the UI thread by GoodsRefreshCallback after a page merge; it redraws the adapter, if
 * any, and then calls the activity's onHintDismissed.
 */
package com.brabetia.e_community.request;

import android.widget.BaseAdapter;

import com.brabetia.e_community.activity.BaseActivity;

class RefreshRunnable implements Runnable {
	final GoodsRefreshCallback owner;
	private final BaseAdapter adapter;
	private final BaseActivity activity;

	RefreshRunnable(GoodsRefreshCallback owner, BaseAdapter adapter, BaseActivity activity) {
		this.owner = owner;
		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// Needs a non-null activity; the callback posts this only when it has one.
		activity.onHintDismissed();
	}
}
