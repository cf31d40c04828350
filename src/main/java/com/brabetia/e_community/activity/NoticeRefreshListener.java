/*
 * Pull-to-refresh resets paging to 1 and reloads, which NoticeListCallback then treats as a first
 * page and clears the list.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.pull_to_refresh.PullToRefreshListView.OnRefreshListener;

class NoticeRefreshListener implements OnRefreshListener {
	final NoticeHistoryActivity activity;

	NoticeRefreshListener(NoticeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		this.activity.pageNumber = 1;
		this.activity.loadNotices();
	}
}
