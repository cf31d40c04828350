/*
 * Posts partner-list (type 1) and life-hall-list (type 2) requests with the user type, showing a
 * loading dialog on start for either type and dismissing it on finish. Every reply, whatever its
 * type, goes through ResponseDispatcher to a PartnerListCallback. That callback reports to the
 * callback field with the request type as code, so the caller can tell the two lists apart. The
 * callback must be set before a reply arrives.
 */
package com.brabetia.e_community.api;

import android.content.Context;
import android.widget.Toast;

import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * Get partner and life hall lists
 */
public class PartnerRequest implements RequestCallback {
	Context context;
	ResultCallback<String> callback;



	public ResultCallback<String> getCallback() {
		return callback;
	}



	public void setCallback(ResultCallback<String> callback) {
		this.callback = callback;
	}



	public PartnerRequest(Context context) {
		this.context=context;
	}
	
	public void loadPartnerList(String user_type){
		String url =ApiUrls.baseUrl()+"Partner/partner_list";
		Map<String, String>param = new HashMap<String, String>();
		param.put("user_type", user_type);
		HttpRequestUtil.postWithLocation(url, param, this, 1,12000);
	}
	
	public void loadLifehallList(String user_type){
		String url =ApiUrls.baseUrl()+"Lifehall/lifehall_list";
		Map<String, String>param = new HashMap<String, String>();
		param.put("user_type", user_type);
		HttpRequestUtil.postWithLocation(url, param, this, 2,12000);
	}
	
	
	@Override
	public void onStart(int requestType) {
		LoadingDialog.showLoading(context, false, true);
	}
	
	@Override
	public void onFailure(int requestType, int statusCode, Header[] headers,
			Throwable throwable) {
		// Transport failures only toast; the result callback gets neither success nor error for
		// that request.
		Toast.makeText(context, "", Toast.LENGTH_LONG).show();
		
	}
	@Override
	public void onSuccess(int requestType, String response) {
		ResponseDispatcher.dispatch(response, new PartnerListCallback(this,requestType));
	}
	
	@Override
	public void onFinish(int requestType) {
		LoadingDialog.dismiss();
	}
	
}
