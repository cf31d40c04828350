package com.brabetia.e_community.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.request.GoodsLoader;

class RobScrollListener implements OnScrollListener {
	final NewRobActivity activity;

	RobScrollListener(NewRobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires when scrolling stops with the last visible row within two of the end.
		// For example, with count 22, it fires at row 20 or later.
		if ((scrollState == SCROLL_STATE_IDLE)
				&& (view.getLastVisiblePosition() >= -2 + view.getCount()))
			if (this.activity.initialized) {
				LoadingDialog.showLoading(this.activity, false, false);
				// The page is advanced before the request so the loader fetches the next page.
				this.activity.page = 1 + this.activity.page;
				GoodsLoader.loadGoodsPage(this.activity,
						this.activity.buildGoodsPageParams(),
						this.activity.robAdapter,
						this.activity.robGoods, false);
			} else {
				return;
			}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
}
