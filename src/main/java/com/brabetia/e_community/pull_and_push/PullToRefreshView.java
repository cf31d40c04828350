package com.brabetia.e_community.pull_and_push;

/**
 * Holds the refresh callback under the name some screens import. It is the same callback as
 * refresh.RefreshListener, which PullToRefreshListView.setOnRefreshListener takes.
 */
public class PullToRefreshView {

	public interface RefreshListener extends com.brabetia.e_community.pull_and_push.refresh.RefreshListener {
	}
}
