package com.brabetia.e_community.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class RobTouchListener implements OnTouchListener {

	final NewRobActivity activity;

	RobTouchListener(NewRobActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP, so the flow pauses while touched; a cancelled
		// touch restarts it too. Returning false lets the event continue.
		if (event.getAction() == 0) {
			this.activity.viewFlow.stopAutoScroll();
		} else if (event.getAction() == 1 || event.getAction() == MotionEvent.ACTION_CANCEL) {
			this.activity.viewFlow.startAutoScroll();
		}
		return false;
	}
}
