/*
 * Builds and posts API requests through FinalHttp and hands each reply to an ApiResponseCallback.
 * That callback decodes the status envelope and sends the info string or the error text to the
 * caller's callbacks. The static lastError is shared with that callback, which writes it on each
 * decoded reply.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class ApiRequest {

	//发送请求，不显示加载框
	public static void sendRequest(final BaseActivity activity, final String url, final AjaxParams params, final boolean showToast, final InfoCallback infoCallback, final StringCallback errorCallback){
		sendRequestWithDialog(activity, url, params, showToast, false, infoCallback, errorCallback);
	}


	/**
	 * When withDialog is set, a loading dialog is shown first; ApiResponseCallback dismisses it on
	 * both success and failure.
	 */
	public static void sendRequestWithDialog(final BaseActivity activity, final String url, final AjaxParams params, final boolean showToast, final boolean withDialog, final InfoCallback infoCallback, final StringCallback errorCallback){
		if (withDialog) LoadingDialog.showLoading(activity, false, false);
		//创建httpClient对象
		final FinalHttp httpClient = new FinalHttp();
		//创建回调
		final AjaxCallBack<String> responseCallback = new ApiResponseCallback(activity, infoCallback, showToast, errorCallback);
		//地址中不含服务器地址时补上
		final String head = url.contains(ApiUrls.baseUrl())?"":ApiUrls.baseUrl();
		//发送请求
		httpClient.post(head + url, params, responseCallback);
	}


	//返回值回调的接口
	public static interface ObjectCallback<T>{
		public void onResult(T obj);
	}
	public static interface StringCallback{
		public void onResult(String result);
	}
	public static interface InfoCallback{
		public void onResult(String info);
	}

	//记录上次请求的错误信息
	public static String lastError;
}
