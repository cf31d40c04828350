/*
 * Toggles the full rating panel on the seller screen and swaps the arrow drawable to the right of
 * the praise text: down when the panel is hidden, up when it is shown.
 */
package com.brabetia.e_community.activity;

import android.view.View;

import com.brabetia.e_community.R;

class SellersInfoExpandClickListener implements View.OnClickListener{

	final SellersInfo sellersInfo;
	
	SellersInfoExpandClickListener(SellersInfo sellersInfo){
		super();
		this.sellersInfo = sellersInfo;
	}
	@Override
	public void onClick(View v) {
		// isShown is also false while any parent is hidden, so in that case the panel is made
		// visible.
		if (sellersInfo.ratingBarAllView.isShown()) { 
			sellersInfo.ratingBarAllView.setVisibility(View.GONE); 
			sellersInfo.praiseTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, sellersInfo.getResources().getDrawable(R.drawable.button_down), null);
		}else {
			sellersInfo.ratingBarAllView.setVisibility(View.VISIBLE); 
			sellersInfo.praiseTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, sellersInfo.getResources().getDrawable(R.drawable.button_up), null);
		}
	}

}
