/*
 * Sends cart-related POST requests, each tagged with an integer request type, and routes every
 * reply by that type to a CartCallback or, for buying, a BuyingCallback, and both report to the
 * shared callback field. The callback must be set with setCallback before a reply or a failed
 * buying request arrives, since the wrappers and onFailure call it with no null check. onStart
 * shows the loading dialog only for some types, while onFinish dismisses it for every type.
 */
package com.brabetia.e_community.api;

import android.content.Context;
import android.widget.Toast;

import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.database.ShopMenuDao;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * Get Cart request
 */
public class CartRequest implements RequestCallback {
	Context context;
	/**
	 * Package-private so that CartCallback and BuyingCallback can call it directly.
	 */
	ResultCallback<String> callback;
	private ShopMenuDao database;


	public ResultCallback<String> getCallback() {
		return callback;
	}



	public void setCallback(ResultCallback<String> callback) {
		this.callback = callback;
	}



	public CartRequest(Context context) {
		this.context=context;
		database=new ShopMenuDao(context);
	}
	
	public void loadCarts(String user_type){
		String url =ApiUrls.baseUrl()+"Goods/carts";
		Map<String, String>param = new HashMap<String, String>();
		param.put("user_type", user_type);
		HttpRequestUtil.postWithLocation(url, param, this, 1,12000);
	}
	
	public void addToCart(Map<String, String>param){
		String url =ApiUrls.baseUrl()+"Goods/incart";
		HttpRequestUtil.postWithLocation(url, param, this, 4,12000);
	}
	
	public void removeFromCart(Map<String, String>param){
		// Same endpoint as addToCart; the caller's params decide the effect, and type 5 rather
		// than 4 makes onStart show the loading dialog.
		String url =ApiUrls.baseUrl()+"Goods/incart";
		HttpRequestUtil.postWithLocation(url, param, this, 5,12000);
	}
	
	public void loadDelivery(String user_type){
		String url =ApiUrls.baseUrl()+ "Goods/delivery";
		Map<String, String>param = new HashMap<String, String>();
		param.put("user_type", user_type);
		HttpRequestUtil.postWithLocation(url, param, this, 2,12000);
	}
	
	public void buyCarts(Map<String, String>param){
		String url =ApiUrls.baseUrl()+"Goods/buying";
		HttpRequestUtil.postWithLocation(url, param, this, 3,30000);
	}
	
	@Override
	public void onStart(int requestType) {
		// Types 1, 2 and 5 show the dialog; 3 (buying) and 4 (add) do not. For example
		// removeFromCart (type 5) shows it, addToCart (type 4) does not.
		if(requestType<3 || requestType==5)
			LoadingDialog.showLoading(context, false, true);
	}
	
	@Override
	public void onFailure(int requestType, int statusCode, Header[] headers,
			Throwable throwable) {
		Toast.makeText(context, "", Toast.LENGTH_LONG).show();
		// Only a failed buying request reaches the callback, with status "0"; failures of the
		// other types just toast.
		if(requestType==3){
			callback.onError("", requestType, "0");
		}
	}
	@Override
	public void onSuccess(int requestType, String response) {
		switch (requestType) {
		case 1:
		case 2:
			ResponseDispatcher.dispatch(response, new CartCallback(this,requestType));
			break;
		case 3:
			ResponseDispatcher.dispatch(response, new  BuyingCallback(this,requestType));
			break;
		case 4:
			ResponseDispatcher.dispatch(response, new  CartCallback(this,requestType));
			break;
		case 5:
			ResponseDispatcher.dispatch(response, new  CartCallback(this,requestType));
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onFinish(int requestType) {
		LoadingDialog.dismiss();
	}
	
}
