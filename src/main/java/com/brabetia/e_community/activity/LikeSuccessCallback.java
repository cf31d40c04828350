/*
 * Success callback for a like that shows a toast, sets pageIndex back to 0 and reloads the
 * comments from the start.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.request.ApiRequest;

class LikeSuccessCallback implements ApiRequest.InfoCallback{

	final SellersInfo sellersInfo;
	
	LikeSuccessCallback(SellersInfo sellersInfo){
		super();
		this.sellersInfo = sellersInfo;
	}
	
	@Override
	public void onResult(String s) {
		sellersInfo.showToast("点赞成功！");
		sellersInfo.pageIndex = 0;
		sellersInfo.loadComments();
	}
}
