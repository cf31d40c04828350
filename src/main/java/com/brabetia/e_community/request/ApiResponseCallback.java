/*
 * Decodes a reply's status envelope and records the outcome in ApiRequest.lastError. It then
 * passes either the info string to the InfoCallback or the error text to the StringCallback.
 * Status 2 counts as success, while an HTML page or a failed request takes the error path.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.request.ApiRequest.InfoCallback;
import com.brabetia.e_community.request.ApiRequest.StringCallback;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ApiResponseCallback extends AjaxCallBack<String> {
	private final BaseActivity activity;
	private final InfoCallback callback;
	private final boolean showToast;
	private final StringCallback errorCallback;

	/**
	 * 初始化的工作
	 */
	ApiResponseCallback(final BaseActivity activity, final InfoCallback infoCallback, final boolean showToast, final StringCallback errorCallback) {
		super();
		this.activity = activity;
		this.callback = infoCallback;
		this.showToast = showToast;
		this.errorCallback = errorCallback;
	}

	@Override
	public void onSuccess(final String result) {
		// Dismissed before any branch so that the loading dialog closes on every reply, including
		// an HTML one.
		LoadingDialog.dismiss();
		//返回HTML页面时视为服务器出错
		if(result!=null && !result.trim().startsWith("<!")){
			final BaseBean baseBean = JsonParser.fromJson(result, new ApiTypeToken(this).getType());
			if(baseBean.getStatus()!=2){
				// Status 808 sets an empty string instead of the server error, and any other
				// failure status appends "!" to the error text.
				if(baseBean.getStatus() == 808) ApiRequest.lastError = "";
				else ApiRequest.lastError = baseBean.getError() + "!";
			} else {
				ApiRequest.lastError = null;
				// On success with a callback, info is read as a string and the method returns
				// early, so errorCallback is skipped. Without a callback, or if info can't be
				// read, control reaches errorCallback with lastError null.
				if(callback!=null)try{
					final JSONObject jsonObject = new JSONObject(result);
					final Object info = jsonObject.getString("info");
					callback.onResult((String)info);
					if (activity != null && showToast) activity.showToast(baseBean.getError());
					return;
				}catch (final JSONException ignore) {	}
			}
		}else {
			if (activity != null){
				activity.finish();
				activity.showToast("服务器出错,请稍后重试！");
			}
		}
		if (errorCallback!= null) errorCallback.onResult(ApiRequest.lastError);
	}

	@Override
	public void onFailure(final Throwable err,final int err_no,String reason) {
		super.onFailure(err, err_no, reason);
		if (activity != null) activity.showToast("网络连接失败！");
		if (errorCallback != null) errorCallback.onResult(reason);
		LoadingDialog.dismiss();
	}
}
