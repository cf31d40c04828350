/*
 * A ListView that appends a progress footer and asks a listener for more rows once the user
 * scrolls to the end. The view registers itself as its own scroll listener and forwards every
 * scroll callback to any listener set from outside, so callers keep their own scroll handling.
 * isLoading blocks further requests after one fires until the owner calls loadComplete, which also
 * hides the spinner. The scroll state recorded in onScrollStateChanged gates onScroll, so a layout
 * pass alone starts no load.
 */
package com.brabetia.e_community.pull_and_push;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.brabetia.e_community.R;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
	private static final String TAG = "LoadMoreListView";
	private LayoutInflater inflater;
	private RelativeLayout footerView;
	private boolean isLoading = false;
	private int scrollState;

	private ProgressBar progressBar;

	private OnLoadMoreListener loadMoreListener;

	private OnScrollListener externalScrollListener;

	public LoadMoreListView(Context context) {
		super(context);
		initView(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating against this list with attachToRoot false gives the footer list-appropriate
		// layout params without attaching it; addFooterView attaches it below.
		footerView = (RelativeLayout) inflater.inflate(R.layout.load_more_footer, this, false);
		progressBar = (ProgressBar) footerView.findViewById(R.id.load_more_progressBar);

		addFooterView(footerView);
		// super is needed because the override below only stores an outside listener; calling it
		// would never register this view for scroll callbacks.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener listener) {
		externalScrollListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.loadMoreListener = onLoadMoreListener;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		if (externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}

		if (loadMoreListener != null) {
			
			// When everything fits on screen there is nothing further to scroll to, so the spinner
			// stays hidden and no load fires, e.g. 5 visible of 5 total.
			if(visibleItemCount == totalItemCount) {
				progressBar.setVisibility(View.GONE);
				return;
			}
			// True once the last visible position reaches the end, e.g. first 8 + visible 5 = 13
			// >= total 13.
			boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
			// A load starts only while the user scrolls or flings, not from a layout pass.
			if (!isLoading && loadMore && scrollState != SCROLL_STATE_IDLE) {
				progressBar.setVisibility(View.VISIBLE);
				isLoading = true;
				triggerLoadMore();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE) {
			// Rebinds and redraws every visible row once scrolling stops.
			view.invalidateViews();
		}
		// Stored for onScroll, which only starts a load while this is not SCROLL_STATE_IDLE.
		this.scrollState = scrollState;
		
		if (externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	public void triggerLoadMore() {
		Log.d(TAG, "onLoadMore");
		if (loadMoreListener != null) {
			loadMoreListener.onLoadMore();
		}
	}

	public void loadComplete() {
		// The owner must call this when its data arrives; until then isLoading stays true and
		// onScroll starts no further load.
		isLoading = false;
		progressBar.setVisibility(View.GONE);
	}

	public interface OnLoadMoreListener {

		void onLoadMore();
	}
}
