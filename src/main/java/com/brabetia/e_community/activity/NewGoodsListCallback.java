package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.NewGoodsInfo;
import com.brabetia.e_community.json.JsonParser;

class NewGoodsListCallback extends net.tsz.afinal.http.AjaxCallBack<String> {
	final NewGoods activity;

	NewGoodsListCallback(NewGoods activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// The result must be JSON with an info object. The list is replaced, not appended, before
		// onGoodsLoaded runs.
		this.activity.goodsItems = ((NewGoodsInfo) ((BaseBean) JsonParser
				.fromJson(result, new NewGoodsInfoTypeToken(this).getType())).getInfo()).getArr_goods();
		this.activity.onGoodsLoaded();
	}
}
