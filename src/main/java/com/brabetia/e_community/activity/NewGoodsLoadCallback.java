/*
 * Handles a goods detail reply. A null or HTML reply closes the activity with a server-error
 * toast, and only a status of 2 adds the goods to the activity's items.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.Goods;
import com.brabetia.e_community.json.JsonParser;

class NewGoodsLoadCallback extends net.tsz.afinal.http.AjaxCallBack<String> {
	final NewGoods activity;

	NewGoodsLoadCallback(NewGoods activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// an HTML page instead of JSON means the server failed
		if ((result == null) || (result.trim().startsWith("<!"))) {
			this.activity.finish();
			this.activity.showToast("服务器出错,请稍后重试！");
			return;
		}
		// The first parse reads only the status, and the second, typed parse runs just for the
		// status it needs.
		BaseBean bean = JsonParser.fromJson(result,
				new BaseBeanTypeToken(this).getType());
		// Every status other than 2 is dropped without any message.
		switch (bean.getStatus()) {
		default:
			return;
		case 2:
			BaseBean<Goods<com.brabetia.e_community.jsonbean.GoodInfoBean>> v = JsonParser
					.fromJson(result, new GoodInfoTypeToken(this).getType());
			// Each reply appends, so a repeated reply adds the same goods twice.
			this.activity.items.add(v.getInfo().getGoods().getShopPo());
		}
	}
}
