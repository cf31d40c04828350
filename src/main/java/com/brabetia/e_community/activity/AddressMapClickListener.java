/*
 * Click handler that opens the map screen, passing the address given at construction as the
 * "address" extra, with a slide-in-from-right transition.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.R;

class AddressMapClickListener implements View.OnClickListener{
	
	private final String address;
	final SellersInfo sellersInfo;

	AddressMapClickListener(SellersInfo sellersInfo, String address) {
		super();
		this.sellersInfo = sellersInfo;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(sellersInfo, BaiduMapActivity.class);
		intent.putExtra("address", address);
		sellersInfo.startActivity(intent);
		// overridePendingTransition has to come right after startActivity to apply to this launch.
		sellersInfo.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
