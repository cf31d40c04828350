/*
 * Handles the reply from OrderLoader.loadAndRun. On status 2 it clears OrderLoader.lastMessage and
 * runs the given Runnable on the UI thread; otherwise it stores an error message and may toast the
 * server text. Unlike BindBeanLoadCallback, it stores no decoded payload.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.json.JsonParser;

import net.tsz.afinal.http.AjaxCallBack;

class RunnableLoadCallback extends AjaxCallBack<String> {
	private final BaseActivity activity;
	private final Runnable runnable;
	private final boolean showMessage;
	RunnableLoadCallback(BaseActivity activity, Runnable runnable, boolean showMessage) {
		super();
		this.activity = activity;
		this.runnable = runnable;
		this.showMessage = showMessage;
	}

	@Override
	public void onSuccess(final String result) {
		if(result!=null && !result.startsWith("<!")){
			final BaseBean<Object> baseBean = JsonParser.fromJson(result, new RunnableLoadTypeToken(this).getType());
			if(baseBean.getStatus()!=2){
				// Status 808 leaves an empty message, and any other non-2 status appends a hint
				// asking the user to check the community store and agent binding.
				if(baseBean.getStatus() == 808) OrderLoader.lastMessage = "";
				else OrderLoader.lastMessage = baseBean.getError() + "!请检查是否绑定小区门店及代理商！";
			} else OrderLoader.lastMessage = null;
			if(activity!=null){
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
