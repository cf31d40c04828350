/*
 * Adds a load-more footer to the pull-to-refresh list, reusing the parent's inflater, scroll state
 * and refresh state. When the end of the list is reached during a scroll and no refresh is
 * running, it shows the spinner and asks its listener for more rows. isLoading keeps onScroll from
 * firing again until the owner calls loadComplete.
 */
package com.brabetia.e_community.pull_and_push;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brabetia.e_community.R;

public class PullAndLoadListView extends PullToRefreshListView {

	private boolean isLoading = false;
	private OnLoadMoreListener loadMoreListener;
	private ProgressBar progressBar;
	private RelativeLayout footerView;

	public PullAndLoadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFooter(context);
	}
	
	public PullAndLoadListView(Context context) {
		super(context);
		initFooter(context);
	}
	
	public PullAndLoadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFooter(context);
	}

	public void initFooter(Context context) {
		// Uses the inflater field set up by the parent class, which is already in place because
		// the super constructor runs before initFooter.
		footerView = (RelativeLayout) inflater.inflate(R.layout.load_more_footer, this, false);
		progressBar = (ProgressBar) footerView.findViewById(R.id.load_more_progressBar);
		addFooterView(footerView);
	}
	
	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.loadMoreListener = onLoadMoreListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Runs the parent's scroll handling first so the pull-to-refresh behaviour keeps working
		// alongside the load-more check.
		super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		if (loadMoreListener != null) {
			// With every row on screen there is nothing to load toward, so the spinner is hidden
			// and the check stops here.
			if (visibleItemCount == totalItemCount) {
				progressBar.setVisibility(View.GONE);
				return;
			}
			boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
			// load more only when not refreshing and the list is being scrolled
			if (!isLoading && loadMore && refreshState != REFRESHING && scrollState != SCROLL_STATE_IDLE) {
				progressBar.setVisibility(View.VISIBLE);
				isLoading = true;
				triggerLoadMore();
			}
		}
	}

	public void triggerLoadMore() {
		Log.d("PullToRefreshListView", "onLoadMore");
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}

	public void loadComplete() {
		// Clears the flag that blocks onScroll and hides the spinner; without this call no further
		// load is requested.
		isLoading = false;
		progressBar.setVisibility(View.GONE);
	}

	public interface OnLoadMoreListener {

		void onLoadMore();
	}
}
