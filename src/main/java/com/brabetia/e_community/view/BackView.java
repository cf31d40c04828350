/*
 * Relative layout that watches the touches passing to its children and tells a SwipeBackListener
 * when a finger lifts well to the right of where it went down.
 */
package com.brabetia.e_community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class BackView extends RelativeLayout {
	private SwipeBackListener swipeListener;
	/**
	 * X of the last ACTION_DOWN in this view's coordinates, read back on ACTION_UP.
	 */
	private float currentEventStartX;

	public BackView(Context context) {
		super(context);
	}

	public BackView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BackView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setSwipeListener(SwipeBackListener listener) {
		this.swipeListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (swipeListener != null) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				currentEventStartX = ev.getX();
			} else if (ev.getAction() == MotionEvent.ACTION_UP
					&& (ev.getX() - currentEventStartX) > (getWidth() >> 1)) { // 向右滑动超过一半宽度
				// Example: a 720 px width gives a 360 px threshold, so a press at 100 lifted at
				// 500 fires the callback and intercepts the up event.
				swipeListener.onSwipeBack();
				return true;
			}
		}

		return super.onInterceptTouchEvent(ev);
	}
}
