/*
 * Handles the reply from OrderLoader.loadAndRefresh and checks its status. On status 2 it stores
 * the decoded order details in AppState.orderDetailsResult and runs the given Runnable on the UI
 * thread. Otherwise it sets OrderLoader.lastMessage and may toast the server error.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;

import net.tsz.afinal.http.AjaxCallBack;

class BindBeanLoadCallback extends AjaxCallBack<String> {
	private final BaseActivity activity;
	private final Runnable runnable;
	private final boolean showMessage;
	BindBeanLoadCallback(BaseActivity activity, Runnable runnable, boolean showMessage) {
		super();
		this.activity = activity;
		this.runnable = runnable;
		this.showMessage = showMessage;
	}

	@Override
	public void onSuccess(final String result) {
		if(result!=null && !result.startsWith("<!")){
			final BaseBean<Object> baseBean = JsonParser.fromJson(result, new BaseBeanTypeToken(this).getType());


			if (baseBean.getStatus() != 2) {
				if (baseBean.getStatus() == 808) OrderLoader.lastMessage = "";
				else OrderLoader.lastMessage = baseBean.getError() + "!请检查是否绑定小区门店及代理商！";
			} else {
				OrderLoader.lastMessage = null;
				// Parsed a second time with the full generic type, because the first pass only
				// reads status and error.
				AppState.orderDetailsResult = JsonParser.fromJson(result, new OrderDetailsTypeToken(this).getType());
			}
			if(activity!=null){
				// A null runnable on status 2 falls through to the toast branch, so showMessage
				// still reports the server text.
				if(runnable!=null && baseBean.getStatus()==2)activity.runOnUiThread(runnable);
				else if (showMessage) activity.showToast(baseBean.getError());
			}
		}else if(activity!=null){
				activity.finish();
				activity.showToast("服务器出错,请稍后重试！");
		}
	}

	@Override
	public void onFailure(final Throwable err,final int err_no,String reason) {
		if (activity != null) activity.showToast("网络连接失败！");
		super.onFailure(err, err_no, reason);
	}
}
