package com.brabetia.e_community.activity;

import com.brabetia.e_community.request.ApiRequest;

class SellersInfoLoadFailureCallback implements ApiRequest.StringCallback{

	final SellersInfo sellersInfo;
	
	SellersInfoLoadFailureCallback(SellersInfo sellersInfo){
		super();
		this.sellersInfo = sellersInfo;
	}
	
	@Override
	public void onResult(String s) {
		// Clearing canLoadMore stops the scroll listener from loading more comments.
		sellersInfo.canLoadMore = false;
		sellersInfo.stopRefresh();
	}
}
