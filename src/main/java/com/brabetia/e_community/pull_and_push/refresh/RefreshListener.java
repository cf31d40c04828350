package com.brabetia.e_community.pull_and_push.refresh;

/**
 * Called when the user pulls a PullToRefreshListView down and lets go past its header.
 */
public interface RefreshListener {
	void onRefresh();
}
