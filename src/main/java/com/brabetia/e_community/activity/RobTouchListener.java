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
		// The flow pauses while touched; a lifted or cancelled touch restarts it. Returning false
		// lets the event continue.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.activity.viewFlow.stopAutoScroll();
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			this.activity.viewFlow.startAutoScroll();
		}
		return false;
	}
}
