/*
 * Merges a page of orders from OrderLoader.loadList into the shared AppState.orders list and keeps
 * that list sorted. It then notifies the adapter and asks the activity, on the UI thread, to
 * dismiss its hint. The outcome reaches callers through OrderLoader.lastMessage, where null means
 * the page loaded with no notice.
 */
package com.brabetia.e_community.request;

import android.widget.BaseAdapter;

import com.brabetia.e_community.activity.BaseActivity;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.OrderBean;

import net.tsz.afinal.http.AjaxCallBack;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

class OrderListCallback extends AjaxCallBack<String> {
	private final BaseActivity activity;
	private final BaseAdapter adapter;

	OrderListCallback(final BaseActivity activity, final BaseAdapter adapter) {
		super();
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(final String result) {
		//返回HTML页面时视为服务器出错
		if(result!=null && !result.startsWith("<!")){
			// This first parse with the plain BaseBean type reads only status and error; the typed
			// parse below runs only on status 2.
			final BaseBean<Object> baseBean = JsonParser.fromJson(result, new OrderListTypeToken(this).getType());
			if(baseBean.getStatus()!=2){
				if(baseBean.getStatus() == 808) OrderLoader.lastMessage = "没有更多！";
				else OrderLoader.lastMessage = baseBean.getError() + "!";
			} else {
				OrderLoader.lastMessage = null;

				final Type type = new OrderTypeToken(this).getType();
				final BaseBean<OrderBean.arrOrder<ArrayList<OrderBean>>> baseBeanArray = JsonParser.fromJson(result, type);
				final OrderBean.arrOrder<ArrayList<OrderBean>> arrayOrder = baseBeanArray.getInfo();
				final ArrayList<OrderBean> orderList = arrayOrder.getArr_order();

				//先移除重复的订单再追加，保持列表有序
				AppState.orders.removeAll(orderList);
				// addAll returns false only when the page is empty (for example, zero orders
				// returned), and that case is reported as no more data.
				if (!AppState.orders.addAll(orderList)) OrderLoader.lastMessage = "没有更多！";
				// Sorting uses OrderBean's own ordering, so orders from a new page can end up
				// between older entries.
				Collections.sort(AppState.orders);
			}
			if(adapter!=null)adapter.notifyDataSetChanged();
			if(activity!=null)activity.runOnUiThread(new RefreshListRunnable(this, activity));
		}else{
			OrderLoader.lastMessage = "服务器出错,请稍后重试！";
			if (activity != null) {
				activity.finish();
				activity.showToast("服务器出错,请稍后重试！");
			}
		}
	}

	@Override
	public void onFailure(final Throwable err,final int err_no,String reason) {
		OrderLoader.lastMessage = "网络出错";
		if (activity != null)activity.runOnUiThread(new RefreshErrorRunnable(this, activity));
		super.onFailure(err, err_no, reason);
	}
}
