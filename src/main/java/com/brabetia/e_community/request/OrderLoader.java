/*
 * Starts three order requests, each posting to its own fixed URL with its own callback. loadList
 * feeds OrderListCallback, loadAndRun feeds RunnableLoadCallback and loadAndRefresh feeds
 * BindBeanLoadCallback. Replies arrive asynchronously, so lastMessage holds whatever the latest
 * callback wrote and should be read only after that callback has run.
 */
package com.brabetia.e_community.request;

import android.widget.BaseAdapter;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.ApiUrls;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class OrderLoader {
	public static String lastMessage;

	//加载并显示订单信息进Adapter
	public synchronized static void loadList(final BaseActivity activity, final AjaxParams params, final BaseAdapter adapter) {
		final FinalHttp httpClient = new FinalHttp();
		final AjaxCallBack<String> responseCallback = new OrderListCallback(activity, adapter);
		httpClient.post(ApiUrls.mySellerOrderUrl(), params, responseCallback);
	}

	//异步执行、显示Toast
	public synchronized static void loadAndRun(final BaseActivity activity, final AjaxParams params, final Runnable runnable, boolean showMessage) {
		final FinalHttp httpClient = new FinalHttp();
		final AjaxCallBack<String> responseCallback = new RunnableLoadCallback(activity, runnable, showMessage);
		httpClient.post(ApiUrls.sellerOrderReturnUrl(), params, responseCallback);
	}

	//异步执行、显示Toast
	public synchronized static void loadAndRefresh(final BaseActivity activity, final AjaxParams params, final Runnable runnable, boolean showMessage) {
		final FinalHttp httpClient = new FinalHttp();
		final AjaxCallBack<String> responseCallback = new BindBeanLoadCallback(activity, runnable, showMessage);
		httpClient.post(ApiUrls.sellerOrderReceiveUrl(), params, responseCallback);
	}



}
