/*
 * Lets the first child of a ScrollView be dragged past the top or bottom edge with damped
 * movement, then eases it back once the finger lifts. While the outer view sits at an edge, each
 * move shifts the child's own scroll position by 0.4 of the finger delta. On release, the child's
 * offset and a per-tick step go into package fields that ScrollHandler reads to step the child
 * back. The releasing flag links the two: a new move clears it, which stops the handler's loop.
 */
package com.brabetia.e_community.pull_and_push;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class PullScrollView extends ScrollView {	
	/**
	 * Moves are applied only while the child's offset lies strictly between -400 and 400, so one
	 * last move can carry it slightly past.
	 */
	private static final int MAX_OVERSCROLL = 400;
	static final int MSG_SCROLL_BACK = 1;
	/**
	 * A finger move of 50 pixels shifts the content by 20.
	 */
	private static final float DAMPING_FACTOR = 0.4f;	

	/**
	 * The first child, or null when there is none; touch handling is then skipped entirely.
	 */
	View contentView;
	/**
	 * Set on release and cleared by any drag move; ScrollHandler only steps while it is true.
	 */
	boolean releasing = false;
	int scrollOffset = 0;
	int scrollStep = 0;
	private Handler scrollHandler = new ScrollHandler(this);
	private float lastTouchY;
	
	public PullScrollView(Context context) {
		super(context);
		initScrollView();
	}

	public PullScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollView();
	}

	public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScrollView();
	}
	
	private void initScrollView() {
		// Turns off the platform's own overscroll effect so only this custom pull shows.
		this.setOverScrollMode(OVER_SCROLL_NEVER);
	}
	
	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}	

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Gives the first move a baseline even when a child ends up handling the down event.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			lastTouchY = ev.getY();
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView != null) {
			handleTouch(ev);			
		}
		// Still passed on, so normal scrolling keeps working alongside the pull.
		return super.onTouchEvent(ev);
	}
	
	private void handleTouch(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				scrollOffset = contentView.getScrollY();
				if (scrollOffset != 0) {
					releasing = true;
					// Scroll-back moves a tenth of the offset per tick, and at least one pixel.
					// For example, an offset of 95 gives a step of 9.
					scrollStep = (int) ((float) scrollOffset / 10f);
					if (scrollStep == 0) scrollStep = scrollOffset > 0 ? 1 : -1;
					scrollHandler.sendEmptyMessage(MSG_SCROLL_BACK);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float currentY = event.getY();
				// Positive when the finger moves up: from 300 to 250 gives 50.
				int diff = (int) (lastTouchY - currentY);
				lastTouchY = currentY;

				if (isAtEdge()) {
					int scrollY = contentView.getScrollY();
					if (scrollY < MAX_OVERSCROLL && scrollY>-MAX_OVERSCROLL) {
						contentView.scrollBy(0, (int) ((float) diff * DAMPING_FACTOR));
						this.releasing = false;
					}
			}
			break;
		}
	}
	
	private boolean isAtEdge() {			
		// The outer view's largest scroll position, so topY equal to it means the bottom edge.
		int deltaY = contentView.getMeasuredHeight() - this.getHeight();
		int topY = this.getScrollY();		
		return topY == 0 || topY == deltaY;
    }

}
