package com.brabetia.e_community.activity;

import com.brabetia.e_community.dialog.LoadingDialog;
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
		// A reply that is not JSON or has no info object ends the loading with the server's error.
		// Otherwise the list is replaced, not appended, before onGoodsLoaded runs.
		BaseBean bean;
		try {
			bean = (BaseBean) JsonParser.fromJson(result, new NewGoodsInfoTypeToken(this).getType());
		} catch (RuntimeException e) {
			bean = null;
		}
		if (bean == null || bean.getInfo() == null) {
			LoadingDialog.dismiss();
			this.activity.showToast(bean == null ? null : bean.getError());
			return;
		}
		this.activity.goodsItems = ((NewGoodsInfo) bean.getInfo()).getArr_goods();
		this.activity.onGoodsLoaded();
	}
}
