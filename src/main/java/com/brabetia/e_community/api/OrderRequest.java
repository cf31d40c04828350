package com.brabetia.e_community.api;

import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * All requests for order related data
 *
 */
public class OrderRequest implements RequestCallback{
	
 
	ResultCallback<ArrayList<OrderItem>> callback;
	
	
	/**
	 * Load a page of my goods orders
	 */ 
	public void loadMyGoods(int requestType,int page,String userType){
		String url =new StringBuffer(ApiUrls.baseUrl()).append("Goods/myorder").toString();
		Map<String, String>param = new HashMap<String, String>();
		param.put("page", String.valueOf(page));
		param.put("user_type", userType);
		HttpRequestUtil.postWithLocation(url, param, this, requestType,8000);
	}
	public void loadRobOrders(String userType,int requestType,int page){
		String url =new StringBuffer(ApiUrls.baseUrl()).append("Rob/myorder").toString();
		Map<String, String>param = new HashMap<String, String>();
		param.put("user_type", userType);
		param.put("page", String.valueOf(page));
		HttpRequestUtil.postWithLocation(url, param, this, requestType,8000);
	}
	
	
	
	public void loadMyGroup(String userType,int requestType,int page){
		String url =new StringBuffer(ApiUrls.baseUrl()).append("Team/mygroup/").toString();
		Map<String, String>param = new HashMap<String, String>();
		param.put("user_type", userType);
		param.put("page", String.valueOf(page));
		HttpRequestUtil.postWithLocation(url, param, this, requestType,8000);
	}
	
	
	public void loadMySecondOrders(int requestType,int page,String userType){
		String url =new StringBuffer(ApiUrls.baseUrl()).append("Instant/mysecond").toString();
		Map<String, String>param = new HashMap<String, String>();
		param.put("page", String.valueOf(page));
		param.put("user_type", userType);
		HttpRequestUtil.postWithLocation(url, param, this, requestType,8000);
	}
	
	/**
	 * This method is for getting the detail information of an order
	 * @param requestType
	 * @param orderId
	 * @param userType
	 */
	public void loadOrderDetail(int requestType,String orderId,String userType){
		String url =new StringBuffer(ApiUrls.baseUrl()).append("Goods/order_detail").toString();
		Map<String, String>param = new HashMap<String, String>();
		param.put("orderid", orderId);
		param.put("user_type", userType);
		HttpRequestUtil.postWithLocation(url, param, this, requestType,8000);
	}
	
	/**
	 * Request the return of an order
	 * @param requestType
	 * @param orderId
	 * @param userType
	 */
	public void returnOrder(int requestType,String orderId,String userType){
		String url =new StringBuffer(ApiUrls.baseUrl()).append("Goods/order_return").toString();
		Map<String, String>param = new HashMap<String, String>();
		param.put("orderid", orderId);
		param.put("user_type", userType);
		HttpRequestUtil.postWithLocation(url, param, this, requestType,8000);
	}
	
	@Override
	public void onStart(int requestType) {
		
	}
	@Override
	public void onFailure(int requestType, int statusCode, Header[] headers,
			Throwable throwable) {
		callback.onError(throwable.getLocalizedMessage(), requestType, "");
	}
	@Override
	public void onSuccess(int requestType, String response) {
		switch (requestType) {
		case 1:
			dispatchOrdersNoRegion(response, requestType);
			break;
		case 2:
			dispatchOrdersDemo(response, requestType);
			break;
		case 3:
			dispatchOrdersFull(response, requestType);
			break;
		case 4:
			dispatchOrdersShort(response, requestType);
			break;
		case 5:
			dispatchPlain(response, requestType);
			break;
		default:
			break;
		}
	}
	@Override
	public void onFinish(int requestType) {
		LoadingDialog.dismiss();
	}
	/**
	 * Dispatch a response that carries no order list
	 * @param response
	 * @param requestType
	 */
	private void dispatchPlain(String response,int requestType){
		ResponseDispatcher.dispatch(response, new MyGoodsCallback(this,requestType));
	}
	
	/**
	 * Dispatch orders with nums, unit and price
	 * @param s
	 * @param requestType
	 */
	private void dispatchOrdersFull(String s,int requestType){
		ArrayList<OrderItem> items = new ArrayList<OrderItem>();
		ResponseDispatcher.dispatch(s, new OrderListCallbackFull(this, items, requestType));
		
	}
	/**
	 * Dispatch orders without price; reported only when the order list is not empty
	 * @param s
	 * @param requestType
	 */
	private void dispatchOrdersShort(String s,int requestType){
		ArrayList<OrderItem> items = new ArrayList<OrderItem>();
		ResponseDispatcher.dispatch(s, new OrderListCallbackShort(this, items, requestType));
	}
	/**
	 * Dispatch orders with a formatted registration time
	 * @param s
	 */
	private void dispatchOrdersDemo(String s,int requestType){
		ArrayList<OrderItem> items = new ArrayList<OrderItem>();
		ResponseDispatcher.dispatch(s, new OrderListCallbackDemo(this, items, requestType));
 	}
	/**
	 * Dispatch orders whose name is read from the "demo" field
	 * @param s
	 */
	private void dispatchOrdersNoRegion(String s,int requestType){
		ArrayList<OrderItem> items = new ArrayList<OrderItem>();
		ResponseDispatcher.dispatch(s, new OrderListCallbackNoRegion(this, items, requestType));
		
 	}
	
	public ResultCallback<ArrayList<OrderItem>> getCallback() {
		return callback;
	}
	public void setCallback(ResultCallback<ArrayList<OrderItem>> callback) {
		this.callback = callback;
	}
	
}
