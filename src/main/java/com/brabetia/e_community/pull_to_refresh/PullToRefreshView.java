package com.brabetia.e_community.pull_to_refresh;

/**
 * Holds the refresh callback under the name some screens import. It is the callback of
 * PullToRefreshListView, so these listeners go to PullToRefreshListView.setOnRefreshListener.
 */
public class PullToRefreshView {

	public interface OnRefreshListener extends PullToRefreshListView.OnRefreshListener {
	}
}
