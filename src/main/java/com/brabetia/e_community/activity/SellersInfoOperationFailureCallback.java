/*
 * Failure callback for seller-screen operations that shows a failure toast followed by the
 * server's message.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.request.ApiRequest;

class SellersInfoOperationFailureCallback implements ApiRequest.StringCallback{

	final SellersInfo sellersInfo;
	
	SellersInfoOperationFailureCallback(SellersInfo sellersInfo){
		super();
		this.sellersInfo = sellersInfo;
	}
	
	@Override
	public void onResult(String s) {
		sellersInfo.showToast("操作失败！" + s);
	}
}
