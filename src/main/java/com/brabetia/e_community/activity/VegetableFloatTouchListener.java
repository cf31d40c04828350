/*
 * Touch handler for the floating cart view on VegetableDetailActivity. ACTION_DOWN stores the raw
 * finger position and the time in activity fields. ACTION_MOVE drags the view, clamped inside the
 * screen. ACTION_UP treats a quick, short gesture as a tap and opens either the login screen or
 * the shopping cart. It returns true for every event, so the view keeps receiving the whole
 * gesture.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.utils.ViewBounds;

class VegetableFloatTouchListener implements View.OnTouchListener {
	final VegetableDetailActivity activity;
	
	VegetableFloatTouchListener(VegetableDetailActivity vegetableDetailActivity)
	{
		activity = vegetableDetailActivity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			activity.downX = (int)event.getRawX();
			activity.downY = (int)event.getRawY();
			activity.lastClickTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			float upX = event.getRawX();
			float upY = event.getRawY();
			// a short tap without much movement opens the cart
			if(System.currentTimeMillis() - activity.lastClickTime < 200L)
			{
				Intent intent;
				// The tap test needs the gesture to last under 200 ms and to move less than 30 px
				// in a straight line. For example, moving 10 px and 20 px gives sqrt(500), about
				// 22.4, which counts as a tap.
				if(Math.sqrt(Math.abs(activity.downX - upX) * Math.abs(activity.downX - upX) + Math.abs(activity.downY - upY) * Math.abs(activity.downY - upY)) < 30D)
					if(activity.preferences.getString("E_COMMUNITY_USER_TYPE", "1").equals("1"))
					{
						intent = new Intent(activity, ToLoginActivity.class);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					} else
					{
						intent = new Intent(activity, MyShopingCartActivity.class);
						activity.startActivity(intent);
						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int x = (int)event.getRawX();
			int y = (int)event.getRawY();
			// The view is placed up and to the left of the finger. For a 90x90 view: left = x-60,
			// right = x+30, top = y-165, bottom = y-75.
			int left = x - (activity.cartAnimView.getWidth() - activity.cartAnimView.getWidth() / 3);
			int top = y - (int)(1.5 * activity.cartAnimView.getHeight()) - activity.cartAnimView.getWidth() / 3;
			int right = x + activity.cartAnimView.getWidth() / 3;
			int bottom = (y - activity.cartAnimView.getHeight() / 2) - activity.cartAnimView.getWidth() / 3;
			// Each clamp resets both edges on its axis, so the view keeps its width or height when
			// pressed against a screen edge.
			if(left <= 0)
			{
				left = 0;
				right = activity.cartAnimView.getWidth();
			}
			if(right >= activity.display.getWidth())
			{
				right = activity.display.getWidth();
				left = right - activity.cartAnimView.getWidth();
			}
			if(top <= 1)
			{
				top = 1;
				bottom = 1 + activity.cartAnimView.getHeight();
			}
			// The bottom limit keeps 1.3 view heights clear above the bottom of the display.
			if(bottom >= activity.display.getHeight() - activity.cartAnimView.getHeight() * 1.3)
			{
				bottom = (int)(activity.display.getHeight() - activity.cartAnimView.getHeight() * 1.3);
				top = bottom - activity.cartAnimView.getHeight();
			}
			ViewBounds.setBoundsAndLayout(left, top, right, bottom, activity.cartAnimView);
			break;
		}
		return true;
	}
}
