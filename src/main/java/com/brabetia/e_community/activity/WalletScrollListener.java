package com.brabetia.e_community.activity;

import android.widget.AbsListView;

/**
 * Scroll listener that asks WalletActivity to load more records when scrolling stops on the last
 * record.
 */
class WalletScrollListener implements AbsListView.OnScrollListener {

	final WalletActivity activity;

	WalletScrollListener(WalletActivity walletActivity) {
		activity = walletActivity;
	}
	
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Tracks the last visible list position so onScrollStateChanged can compare it once
		// scrolling stops.
		activity.lastVisiblePosition = firstVisibleItem + visibleItemCount -1;
	}	

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With the two rows ahead of the records, the last record sits at records.size()+1: with
		// 10 records, that is position 11. Loading needs the idle state, that position, and
		// canLoadMore all at once.
		int i = activity.records.size() + 1;
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& activity.lastVisiblePosition == i && activity.canLoadMore) {
			activity.loadRecords();
		}
	}
}
