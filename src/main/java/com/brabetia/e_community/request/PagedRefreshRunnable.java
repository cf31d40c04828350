/*
 * Posted to the UI thread by GoodsLoadMoreCallback after a goods merge; it redraws the adapter, if
 * any, and then calls the activity's onHintDismissed.
 */
package com.brabetia.e_community.request;

import android.widget.BaseAdapter;

import com.brabetia.e_community.activity.BaseActivity;

class PagedRefreshRunnable implements Runnable {
	private final BaseAdapter adapter;
	final GoodsLoadMoreCallback owner;
	private final BaseActivity activity;

	PagedRefreshRunnable(GoodsLoadMoreCallback owner, BaseAdapter adapter, BaseActivity activity) {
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
