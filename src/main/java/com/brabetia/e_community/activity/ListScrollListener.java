/*
 * Paging scroll listener for the circle list: onScroll keeps the index of the last visible item in
 * pageIndex, and onScrollStateChanged compares it with the list end.
 */
package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener{

	final CircleLifeActivity activity;
	
	ListScrollListener(CircleLifeActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// With 10 items this is 11, so a request fires only when position 11 is the last visible
		// one.
		int itemsLastIndex = activity.items.size() + 1;
		// load the next page once scrolling stops at the footer
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// hasMore must also be true, or no request is made.
			if (activity.pageIndex == itemsLastIndex
					&& activity.hasMore) {
				activity.moreView.setVisibility(View.VISIBLE);
				activity.requestPage ();
			}
		}	
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// e.g. first visible 5 with 7 items visible gives pageIndex 11.
		activity.pageIndex = firstVisibleItem + visibleItemCount - 1;
	
	}

}
