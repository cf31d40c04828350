/*
 * Loads more notices when scrolling stops at the end of the list and more are available.
 */
package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 滚动监听
 * 
 */
class NoticeScrollListener implements OnScrollListener {
	final NoticeHistoryActivity activity;

	NoticeScrollListener(NoticeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int maxCount = this.activity.notices.size();
		// Because row 0 is not a notice, the last notice sits at an index equal to the notice
		// count, so 10 notices match a loadCount of 10.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& this.activity.loadCount == maxCount && this.activity.hasMore) {
			this.activity.moreView.setVisibility(View.VISIBLE);
			this.activity.loadNotices();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// This is the index of the last visible row: for example, first 5 with 6 visible gives 10.
		this.activity.loadCount = firstVisibleItem
				+ visibleItemCount - 1;
	}
}
