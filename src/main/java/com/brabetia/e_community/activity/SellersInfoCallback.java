/*
 * Parses the seller-detail reply through SellersInfoTypeToken. It stores the first seller on the
 * activity and in AppState.sellerInfos, then calls bindSeller to fill the screen. An empty result
 * calls bindSeller with no seller set.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.Sellers_infoBean;

import net.tsz.afinal.http.AjaxCallBack;

class SellersInfoCallback extends AjaxCallBack<String>{

	final SellersInfo sellersInfo;
	
	SellersInfoCallback(SellersInfo sellersInfo){
		super();
		this.sellersInfo = sellersInfo;
	}
	
	@Override
	public void onSuccess(String info) {
		BaseBean baseBean = (BaseBean) JsonParser.fromJson(info, new SellersInfoTypeToken(this).getType());
		Sellers_infoBean sellersBean = (Sellers_infoBean) baseBean.getInfo();
		if (sellersBean == null || sellersBean.getArr_seller() == null || sellersBean.getArr_seller().isEmpty()) {
			// sellerInfo is still null, so bindSeller shows the load error and closes the screen.
			sellersInfo.bindSeller();
			return;
		}
		sellersInfo.sellerInfo = ((Sellers_infoBean)baseBean.getInfo()).getArr_seller().get(0);
		// Removing then adding keeps a single copy of each equal seller, now at the end of the
		// shared list.
		AppState.sellerInfos.remove(sellersInfo.sellerInfo);
		AppState.sellerInfos.add(sellersInfo.sellerInfo);
		sellersInfo.bindSeller();
	}
}
