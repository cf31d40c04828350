/*
 * Touch listener that calls onComplete when the comment input is showing and hides the rating
 * panel with a down arrow. It returns false so the touch still reaches the view's own handling.
 */
package com.brabetia.e_community.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brabetia.e_community.R;

class SellersInfoTouchListener implements View.OnTouchListener{
	
	final SellersInfo sellersInfo;
	SellersInfoTouchListener(SellersInfo sellersInfo){
		super();
		this.sellersInfo = sellersInfo;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (sellersInfo.sendCommentView.isShown())
			sellersInfo.onComplete();
		if (sellersInfo.ratingBarAllView.isShown()) {
			sellersInfo.ratingBarAllView.setVisibility(View.GONE); 
			sellersInfo.praiseTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, sellersInfo.getResources().getDrawable(R.drawable.button_down), null);
		}
		return false;
	}
}
