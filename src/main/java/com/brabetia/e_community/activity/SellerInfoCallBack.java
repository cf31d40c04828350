package com.brabetia.e_community.activity;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.Sellers_infoBean;

import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Appends one page of /Public/seller_info to SellersClass.sellers. A page of fewer than 10
 * sellers, or status 808, is the last one and stops scroll loading; every reply ends the refresh.
 */
class SellerInfoCallBack extends AjaxCallBack<String> {

	final SellersClass activity;

	SellerInfoCallBack(SellersClass activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String info) {
		// An HTML page instead of JSON means a server error.
		if (info == null || info.startsWith("<!")) {
			activity.canLoadMore = false;
			activity.showToast("服务器出错,请稍后重试！");
		} else {
			BaseBean<Sellers_infoBean> baseBean = JsonParser.fromJson(info,
					new TypeToken<BaseBean<Sellers_infoBean>>() {
					}.getType());
			if (baseBean.getStatus() == 2) {
				List<Sellers_infoBean.seller_infoItem> page = baseBean.getInfo().getArr_seller();
				activity.sellers.addAll(page);
				if (page.size() < 10)
					activity.canLoadMore = false;
			} else {
				activity.canLoadMore = false;
				if (baseBean.getStatus() != 808)
					activity.showToast(baseBean.getError());
			}
		}
		activity.sellerAdapter.notifyDataSetChanged();
		activity.finishRefresh();
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		// The page counter was advanced when this page was asked for; stepping it back makes the
		// next scroll ask for the same page again.
		activity.page--;
		activity.showToast("网络出错");
		activity.finishRefresh();
	}
}
