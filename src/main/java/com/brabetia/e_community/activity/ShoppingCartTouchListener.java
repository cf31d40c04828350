/*
 * The down position and time are stored on the activity and compared on release, while each move
 * recomputes the button's bounds around the finger and clamps them to the display.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.utils.ViewBounds;

// a short tap opens the shopping cart, a move drags the cart button inside the screen
class ShoppingCartTouchListener implements View.OnTouchListener{

	final ClassifyVegetableActivity activity;
	
	ShoppingCartTouchListener(ClassifyVegetableActivity activity){
		this.activity=activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action=event.getAction();
		switch(action){
			case MotionEvent.ACTION_DOWN:
				activity.touchDownX=(int)event.getRawX();
				activity.touchDownY=(int)event.getRawY();
				// lastRequestTime holds the press start time for the tap test.
				activity.lastRequestTime=System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_UP:
				float touchUpX=event.getRawX();
				float touchUpY=event.getRawY();
				// A tap needs release within 200 ms and travel under 30 px; e.g. down (100,100),
				// up (118,124) is exactly 30 px, so no tap.
				if(System.currentTimeMillis()-activity.lastRequestTime<200){
					if (Math
							.sqrt(Math.abs(activity.touchDownX - touchUpX)
									* Math.abs(activity.touchDownX - touchUpX)
									+ Math.abs(activity.touchDownY - touchUpY)
									* Math.abs(activity.touchDownY - touchUpY)) < 30) {
						if(activity.requireLogin()){
							Intent intent = new Intent(activity,
									MyShopingCartActivity.class);
							activity.startActivity(intent);
							activity.overridePendingTransition(R.anim.in_from_right,
									R.anim.out_to_left);
							// If the login check fails, the outer break ends the case without
							// opening anything.
							break;
						}
						
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float touchMoveX=event.getRawX();
				float touchMoveY=event.getRawY();
				// e.g. width 90, height 60, finger (500,800) gives left 440, top 680, right 530,
				// bottom 740.
				int left =(int)touchMoveX-activity.cartView.getWidth()+activity.cartView.getWidth()/3;
				int top=(int)touchMoveY-(int)(activity.cartView.getHeight()*1.5)-activity.cartView.getWidth()/3;
				int right=(int)touchMoveX+activity.cartView.getWidth()/3;
				int bottom=(int)touchMoveY-activity.cartView.getHeight()/2-activity.cartView.getWidth()/3;
				
				
					// Each clamp resets the opposite edge so the size stays one button; the bottom
					// keeps 1.3 heights clear.
					if(left<=0){
						left=0;
						right=activity.cartView.getWidth();
					}
					if(right>=activity.display.getWidth()){
						right=activity.display.getWidth();
						left=0+right-activity.cartView.getWidth();
					}
					if(top<=1){
						top=1;
						bottom=top+activity.cartView.getHeight();
					}
					if(bottom>=activity.display.getHeight()-activity.cartView.getHeight()*1.3){
						bottom=(int)(activity.display.getHeight()-activity.cartView.getHeight()*1.3);
						top=bottom-activity.cartView.getHeight();
					}
					
					ViewBounds.setBoundsAndLayout(left, top, right, bottom, activity.cartView);
				
				break;
		}
		// Returning true keeps the gesture's later events coming here.
		return true;
	}

	
}
