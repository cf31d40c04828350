/*
 * Scroll view that finishes a given Activity as soon as a gesture becomes mainly horizontal, and
 * otherwise scrolls normally. The horizontal and vertical totals reset on each down event and grow
 * on each move.
 */
package com.brabetia.e_community.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {
	/**
	 * Set through setActivity; while it is null, horizontal gestures are only passed on and
	 * nothing is finished.
	 */
	private Activity activity;
	private float lastX;
	private float lastY;
	private float horizontalDistance;
	private float verticalDistance;

	public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollview(Context context) {
		super(context);
	}

	/**
	 * onTouchEvent and dispatchTouchEvent only forward to ScrollView.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public void setActivity(Activity context) {
		activity = context;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// 初始化各种距离
			verticalDistance = horizontalDistance = 0;
			// 获取起始坐标
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float currentX = ev.getX();
			float currentY = ev.getY();
			horizontalDistance += Math.abs(currentX - lastX);
			verticalDistance += Math.abs(currentY - lastY);
			// 更新坐标
			lastX = currentX;
			lastY = currentY;
			// 横向移动的距离大于纵向移动的距离时关闭Activity，不拦截事件
			if (horizontalDistance > verticalDistance) {
				if (activity != null) {
					// This runs on every move while the horizontal total leads, so finish can be
					// called more than once in one gesture.
					activity.finish();
				}
				return false;
			}
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}
}
