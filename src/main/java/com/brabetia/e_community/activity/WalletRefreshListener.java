package com.brabetia.e_community.activity;

import com.brabetia.e_community.pull_to_refresh.PullToRefreshView;

/**
 * Pull-to-refresh handler: it resets WalletActivity to page 1 and re-enables loading more, then
 * reloads the records and account info.
 */
class WalletRefreshListener implements PullToRefreshView.OnRefreshListener {

	final WalletActivity activity;

	WalletRefreshListener(WalletActivity walletActivity) {
		activity = walletActivity;
	}

	@Override
	public void onRefresh() {
		// Paging state is reset before loadRecords runs, so the load starts over from the first
		// page.
		activity.page = 1;
		activity.canLoadMore = true;
		activity.loadRecords();
		activity.loadAccountInfo();
	}
}
