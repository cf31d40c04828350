/*
 * Opens the seller comment screen for the current seller's id with request code 3 and a
 * right-to-left slide. sellerInfo must already be set, since getSeller_id is called on it.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.R;

class SellersInfoCommentClickListener implements View.OnClickListener{
	
	final SellersInfo sellersInfo;
	SellersInfoCommentClickListener(SellersInfo sellersInfo){
		super();
		this.sellersInfo = sellersInfo;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(sellersInfo, SellerComment.class);
		intent.putExtra("seller_id", sellersInfo.sellerInfo.getSeller_id());
		sellersInfo.startActivityForResult(intent, 3);
		sellersInfo.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
}
