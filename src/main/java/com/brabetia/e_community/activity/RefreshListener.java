/*
 * Pull-to-refresh handler that resets the page counter to 0 before requesting, so requestPage
 * starts from page 0 again.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.pull_to_refresh.PullToRefreshView;

class RefreshListener implements PullToRefreshView.OnRefreshListener{

	final CircleLifeActivity activity;
	
	RefreshListener(CircleLifeActivity activity){this.activity=activity;}
	@Override
	public void onRefresh() {
		activity.page=0;
		activity.requestPage ();
	}
	
}
