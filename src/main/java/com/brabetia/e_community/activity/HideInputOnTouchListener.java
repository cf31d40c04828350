/*
 * Touch handler that hides the comment input whenever the comment bar is not gone.
 */
package com.brabetia.e_community.activity;

import android.view.MotionEvent;
import android.view.View;

class HideInputOnTouchListener implements View.OnTouchListener{

	final CircleLifeActivity activity;
	
	HideInputOnTouchListener(CircleLifeActivity activity){this.activity=activity;}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(activity.commentLayout.getVisibility()!=View.GONE){
			activity.hideCommentInput();
		}
		
		// Returning false leaves the event to the touched view.
		return false;
	}
	

}
