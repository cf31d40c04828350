/*
 * A vertical LinearLayout holds a PullToRefreshHeader over a subclass-built refreshable view and
 * hides the header with a negative top padding of its height. onInterceptTouchEvent takes a
 * downward move once isReadyForPull holds and the move beats both the touch slop and the sideways
 * travel. onTouchEvent then scrolls the layout through pullEvent by half the finger's travel. A
 * lift in release state scrolls the header fully in, sets refreshing and calls the listener; other
 * lifts scroll back to 0. Scrolls after a lift run through the Scroller in computeScroll, and
 * touches are ignored until onRefreshComplete.
 */
package com.brabetia.e_community.pull_to_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.brabetia.e_community.R;

/**
 * Holds a PullToRefreshHeader above a refreshable view. When the view is at its top, pulling down
 * shows the header; releasing it past its height starts a refresh and calls the listener, and
 * onRefreshComplete hides it again. Without a listener the pull does nothing.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Finger travel is divided by this, so the header moves half as far as the finger.
	 */
	static final float FRICTION = 2.0f;
	/**
	 * pullEvent moves between RESET, PULL and RELEASE, a lift in RELEASE sets REFRESHING, and
	 * onRefreshComplete returns to RESET.
	 */
	static final int STATE_RESET = 0;
	static final int STATE_PULL = 1;
	static final int STATE_RELEASE = 2;
	static final int STATE_REFRESHING = 3;

	private T refreshableView;
	private PullToRefreshHeader header;
	private int headerHeight;
	private int state = STATE_RESET;
	private int touchSlop;
	/**
	 * initialY is where the drag started and lastY the latest position; their difference is the
	 * pull.
	 */
	private float initialY;
	private float lastX;
	private float lastY;
	private boolean beingDragged;
	private Scroller scroller;
	private OnRefreshListener<T> onRefreshListener;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
		header = new PullToRefreshHeader(context, 1,
				context.getString(R.string.pull_to_refresh_release_label),
				context.getString(R.string.pull_to_refresh_pull_label),
				context.getString(R.string.pull_to_refresh_refreshing_label),
				context.getString(R.string.pull_to_refresh_tap_label));
		header.showPullState();
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		refreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 lets the refreshable view fill whatever space the header leaves.
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		// The header sits above the top edge until a pull scrolls it in.
		header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		headerHeight = header.getMeasuredHeight();
		// Scrolling to -headerHeight later undoes exactly this padding and shows the whole header.
		setPadding(0, -headerHeight, 0, 0);
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/**
	 * True when the refreshable view shows its first line, so a downward pull belongs to the
	 * header.
	 */
	protected abstract boolean isReadyForPull();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		onRefreshListener = listener;
	}

	public void onRefreshComplete() {
		// Acts only outside RESET, so a repeated call does not restart the scroll back.
		if (state != STATE_RESET) {
			state = STATE_RESET;
			header.showPullState();
			smoothScrollTo(0);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// Returning false leaves every touch to the child while there is no listener or a refresh
		// runs.
		if (onRefreshListener == null || state == STATE_REFRESHING) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				initialY = lastY = event.getY();
				lastX = event.getX();
				beingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = event.getY() - lastY;
				// Upward or mostly sideways moves stay with the child; initialY restarts here, so
				// the pull begins at zero instead of jumping by the slop.
				if (isReadyForPull() && dy > touchSlop && dy > Math.abs(event.getX() - lastX)) {
					beingDragged = true;
					initialY = lastY = event.getY();
				}
				break;
			default:
				beingDragged = false;
		}
		return beingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (onRefreshListener == null || state == STATE_REFRESHING) {
			return false;
		}
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// A down reaches here only when no child took it, and it is claimed only if a pull
				// could start.
				if (isReadyForPull()) {
					initialY = lastY = event.getY();
					return true;
				}
				return false;
			case MotionEvent.ACTION_MOVE:
				if (beingDragged || (isReadyForPull() && event.getY() - initialY > touchSlop)) {
					beingDragged = true;
					lastY = event.getY();
					pullEvent();
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (beingDragged) {
					beingDragged = false;
					if (state == STATE_RELEASE) {
						// The header is scrolled into full view before the listener runs, so the
						// listener sees the refreshing state.
						setRefreshingInternal();
						onRefreshListener.onRefresh(this);
					} else {
						state = STATE_RESET;
						smoothScrollTo(0);
					}
					return true;
				}
				return false;
		}
		return false;
	}

	private void pullEvent() {
		// The offset is never positive: e.g. a 200 px downward drag gives offset -100, which with
		// an 80 px header passes the height and switches to RELEASE; dragging back above the start
		// gives 0.
		int offset = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
		scrollTo(0, offset);
		if (-offset > headerHeight) {
			if (state != STATE_RELEASE) {
				state = STATE_RELEASE;
				header.showReleaseState();
			}
		} else if (state == STATE_RELEASE) {
			state = STATE_PULL;
			header.flipBackToPull();
		} else if (state == STATE_RESET) {
			state = STATE_PULL;
		}
	}

	private void setRefreshingInternal() {
		state = STATE_REFRESHING;
		header.showRefreshingState();
		// Holds the header fully shown during the refresh.
		smoothScrollTo(-headerHeight);
	}

	private void smoothScrollTo(int y) {
		// Any running scroll stops first, so the new 300 ms scroll starts from the current
		// position.
		scroller.forceFinished(true);
		scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the scroller's current Y and asks for another frame until the scroll
		// ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}
}
