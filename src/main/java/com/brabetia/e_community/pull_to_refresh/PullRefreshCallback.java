/*
 * Declares how a pull-to-refresh component receives its header and empty views.
 */
package com.brabetia.e_community.pull_to_refresh;

import android.view.View;

public interface PullRefreshCallback {
		void setHeaderView(View mHeaderView);
		void setEmptyView(View mEmptyView);
	}
