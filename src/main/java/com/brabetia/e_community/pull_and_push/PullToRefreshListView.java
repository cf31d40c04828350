/*
 * A ListView whose first row is an inflated header, folded by a top padding of minus its measured
 * height. Touch moves at the top of the list turn half the finger's travel into header padding and
 * switch between pull and release states. Lifting in release state shows the whole header, marks
 * the list refreshing and calls the RefreshListener; lifting earlier folds the header back. While
 * refreshing, all touches go straight to the list until onRefreshComplete folds the header. With
 * no listener set the list behaves as a plain ListView.
 */
package com.brabetia.e_community.pull_and_push;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.pull_and_push.refresh.RefreshListener;

/**
 * ListView whose first row is a refresh header, folded away by a negative top padding. Pulling
 * down at the top unfolds it; letting go once it is fully shown starts a refresh and calls the
 * listener, and onRefreshComplete folds it again.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * The four refreshState values; TAP_TO_REFRESH is the folded idle state that resetHeader
	 * restores.
	 */
	static final int TAP_TO_REFRESH = 1;
	static final int PULL_TO_REFRESH = 2;
	static final int RELEASE_TO_REFRESH = 3;
	static final int REFRESHING = 4;

	protected LayoutInflater inflater;
	protected int refreshState = TAP_TO_REFRESH;
	protected int scrollState = SCROLL_STATE_IDLE;
	private RefreshListener onRefreshListener;
	private RelativeLayout headerView;
	private TextView headerText;
	private ImageView headerImage;
	private ProgressBar headerProgress;
	private int headerHeight;
	/**
	 * Y of the first move that found the list at its top, or -1 until then; the pull is measured
	 * from here, not from the down event.
	 */
	private float pullStartY = -1;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		headerView = (RelativeLayout) inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		headerText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		headerImage = (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
		// Measured with unspecified specs before any layout, so headerHeight is known in time for
		// the first fold.
		headerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = headerView.getMeasuredHeight();
		addHeaderView(headerView);
		resetHeader();
		// The list reports its scroll state to this view, which keeps it in scrollState.
		super.setOnScrollListener(this);
	}

	public void setOnRefreshListener(RefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	/**
	 * Folds the header away once a refresh has finished.
	 */
	public void onRefreshComplete() {
		resetHeader();
	}

	private void resetHeader() {
		refreshState = TAP_TO_REFRESH;
		pullStartY = -1;
		// A top padding of -headerHeight puts the header's content fully above the row's top, so
		// it takes no visible space.
		headerView.setPadding(0, -headerHeight, 0, 0);
		headerText.setText(R.string.pull_to_refresh_pull_label);
		headerImage.setImageResource(R.drawable.pulltorefresh_down_arrow);
		headerImage.setVisibility(View.VISIBLE);
		headerProgress.setVisibility(View.GONE);
	}

	private void prepareForRefresh() {
		refreshState = REFRESHING;
		// Zero padding shows the whole header while the refresh runs.
		headerView.setPadding(0, 0, 0, 0);
		headerText.setText(R.string.pull_to_refresh_refreshing_label);
		headerImage.setVisibility(View.GONE);
		headerProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While refreshing, pulls are ignored, so a second onRefresh cannot start before
		// onRefreshComplete.
		if (onRefreshListener == null || refreshState == REFRESHING) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_MOVE:
				// Counts only while the header row is in view and not scrolled up; otherwise the
				// start point is dropped so the next pull measures afresh.
				if (getFirstVisiblePosition() == 0 && headerView.getTop() >= 0) {
					if (pullStartY < 0) {
						pullStartY = event.getY();
					}
					// Halving the travel gives resistance: e.g. 300 px down with a 120 px header
					// gives pull 150 and padding 30, and since 150 > 120 the state becomes
					// RELEASE_TO_REFRESH.
					int pull = (int) ((event.getY() - pullStartY) / 2);
					if (pull > 0) {
						headerView.setPadding(0, pull - headerHeight, 0, 0);
						boolean release = pull > headerHeight;
						// Text and arrow change only when the threshold is crossed, not on every
						// move.
						if (release != (refreshState == RELEASE_TO_REFRESH)) {
							headerText.setText(release ? R.string.pull_to_refresh_release_label
									: R.string.pull_to_refresh_pull_label);
							headerImage.setImageResource(release ? R.drawable.pulltorefresh_up_arrow
									: R.drawable.pulltorefresh_down_arrow);
						}
						refreshState = release ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
						// Consuming the move keeps the list from scrolling while the header is
						// pulled.
						return true;
					}
					// Moving back to or above the start point folds the header; resetHeader also
					// clears pullStartY, so the next move starts a new measure.
					if (refreshState != TAP_TO_REFRESH) {
						resetHeader();
					}
				} else {
					pullStartY = -1;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				pullStartY = -1;
				// A lift in PULL_TO_REFRESH, short of the header height, folds back without
				// calling the listener.
				if (refreshState == RELEASE_TO_REFRESH || refreshState == PULL_TO_REFRESH) {
					if (refreshState == RELEASE_TO_REFRESH) {
						prepareForRefresh();
						onRefreshListener.onRefresh();
					} else {
						resetHeader();
					}
					// The list saw no move of this pull, so it must not take the lift as a click.
					event.setAction(MotionEvent.ACTION_CANCEL);
				}
				break;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}
}
