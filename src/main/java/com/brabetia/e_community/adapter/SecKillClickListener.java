/*
 * Handles a tap on a flash-sale buy button. The good only joins the sale queue when its sale state
 * is 1 and actual_nums does not exceed provider_nums. For example, 5 against 5 passes and 6
 * against 5 does nothing. Request params are built from the good id with the values 4 and 1 and
 * passed to FlashSale with the adapter's activity.
 */
package com.brabetia.e_community.adapter;

import android.view.View;

import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.request.FlashSale;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.utils.CountdownUtils;

/**
 * 
 * @ClassName: SecKillClickListener
 * @Description: 抢购按钮点击
 *
 */
class SecKillClickListener implements View.OnClickListener {
	final SecKillAdapter adapter;
	private final GoodInfoBean info;

	SecKillClickListener(SecKillAdapter secKillAdapter, GoodInfoBean curr) {
		this.adapter = secKillAdapter;
		this.info = curr;
	}

	@Override
	public void onClick(View v) {
		if (CountdownUtils.saleState(info) == 1 && info.getActual_nums() <= info.getProvider_nums()) {
			net.tsz.afinal.http.AjaxParams params = new RequestParams().buildGoodsParamsFromStringWithType(info.getGoods_id(), 4, 1);
			FlashSale.joinQueueDefault(adapter.activity, params,null);
		}
	}
}
