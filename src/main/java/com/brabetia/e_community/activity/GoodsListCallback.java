/*
 * Handles the goods-list reply: null text, or text starting with "<!", closes the screen with an
 * error toast. Otherwise a first parse as a raw BaseBean reads the status. Only status 2 leads to
 * a second, fully typed parse whose goods are tagged type 1 and added to the activity list and the
 * shared AppState list.
 */
package com.brabetia.e_community.activity;

import android.util.Log;

import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.jsonbean.Goods;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxCallBack;

class GoodsListCallback extends AjaxCallBack<String>{
	
	final SellersInfo sellersInfo;
	
	GoodsListCallback(SellersInfo sellersInfo){
		super();
		this.sellersInfo = sellersInfo;
	}
	
	@Override
	public void onSuccess(String info) {
		Log.d("sc2", "info" + info);
		if (info != null && !info.startsWith("<!")) {
			BaseBean baseBean = (BaseBean) JsonParser.fromJson(info, new GoodsListTypeToken(this).getType());
			if (baseBean.getStatus() == 2) {
				baseBean = (BaseBean) JsonParser.fromJson(info, new GoodsInfoTypeToken(this).getType());
				ArrayList<GoodInfoBean> goodsList = (ArrayList<GoodInfoBean>) ((Goods)baseBean.getInfo()).getArr_goods();
				for (GoodInfoBean good:goodsList) {
					good.setType(1);
					sellersInfo.goodsList.add(good);
					// Removing then adding keeps one copy of each equal good, moved to the end of
					// the shared list.
					AppState.goodsList.remove(good);
					AppState.goodsList.add(good);
				}
				sellersInfo.goodsAdapter.notifyDataSetChanged();
			}
		}else {
			sellersInfo.finish();
			sellersInfo.showToast("服务器出错,请稍后重试！");
		}
		
	}
}
