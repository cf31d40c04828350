package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AbsListView;

class SellersInfoScrollListener implements AbsListView.OnScrollListener{
	final SellersInfo sellersInfo;
	
	SellersInfoScrollListener(SellersInfo sellersInfo){
		super();
		this.sellersInfo = sellersInfo;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loading starts when scrolling comes to rest once the last visible index reaches the
		// comment count + 1, e.g. 11 with 10 comments, and only while canLoadMore is set.
		int itemsLast = sellersInfo.commentList == null ? 1 : sellersInfo.commentList.size() + 1;
		if (scrollState == SCROLL_STATE_IDLE && sellersInfo.loadedCount >= itemsLast && sellersInfo.canLoadMore ) {
			sellersInfo.moreView.setVisibility(View.VISIBLE);
			sellersInfo.loadComments();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Index of the last visible row: first 4 with 6 visible gives 9.
		sellersInfo.loadedCount = firstVisibleItem + visibleItemCount - 1;
		
	}
	
}
