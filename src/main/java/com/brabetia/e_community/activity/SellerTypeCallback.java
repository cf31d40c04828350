/*
 * Loads the seller type catalogue. A successful reply is parsed through SellerTypeTypeToken, its
 * type list replaces the shared AppState.sellerTypes, the type adapter is invalidated and the
 * loading dialog is dismissed. A failed request shows a connection-failure toast, dismisses the
 * dialog and then passes on to the base failure handling.
 */
package com.brabetia.e_community.activity;

import android.util.Log;

import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.Seller_TypeBean;

import net.tsz.afinal.http.AjaxCallBack;

class SellerTypeCallback extends AjaxCallBack<String>{

	final SellersUnionAll sellersUnionAll;
	
	SellerTypeCallback(SellersUnionAll sellersUnionAll){
		super();
		this.sellersUnionAll = sellersUnionAll;
	}
	
	@Override
	public void onSuccess(String info) {
		Log.d("sc2", "info" + info);
		BaseBean baseBean = (BaseBean) JsonParser.fromJson(info, new SellerTypeTypeToken(this).getType());
		AppState.sellerTypes = ((Seller_TypeBean)baseBean.getInfo()).getArr_seller_type();
		sellersUnionAll.sellerTypeAdapter.notifyDataSetInvalidated();
		LoadingDialog.dismiss();
	}
	
	@Override 
	public void onFailure(Throwable t, int  strMsg, String msg) {
		// On failure the dialog is dismissed here. The base handling runs after the toast.
		sellersUnionAll.showToast("连接失败！");
		LoadingDialog.dismiss();
		super.onFailure(t, strMsg, msg);
	}
}
