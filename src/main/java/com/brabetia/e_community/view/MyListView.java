/*
 * List view that leaves a gesture to its children once the finger has moved more sideways than up
 * or down.
 */
package com.brabetia.e_community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class MyListView extends ListView{
	private float lastX;
	private float lastY;
	private float horizontalDistance;
	private float verticalDistance;

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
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
			// The totals add absolute steps: moves of (5,1) then (4,2) give 9 horizontal against 3
			// vertical, so this move returns false.
			horizontalDistance += Math.abs(currentX - lastX);
			verticalDistance += Math.abs(currentY - lastY);
			// 更新坐标
			lastX = currentX;
			lastY = currentY;
			// 横向移动的距离大于纵向移动的距离时不拦截事件
			if (horizontalDistance > verticalDistance) {
				return false;
			}
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}
}
