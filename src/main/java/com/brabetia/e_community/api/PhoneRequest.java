/*
 * Posts add (type 1) and update (type 2) requests for a phone entry, sending the given id under
 * "mid" with the name and phone, plus "pid" for updates. Replies go through ResponseDispatcher to
 * PhoneAddCallback or PhoneUpdateCallback, which read this object's activity and callback fields.
 * On start any showing loading dialog is dismissed and a new one shown, and onFinish dismisses it.
 * Transport failures only toast and never reach the callback.
 */
package com.brabetia.e_community.api;

import android.app.Activity;
import android.widget.Toast;

import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

/**
 * <p>加号请求<p>
 */
public class PhoneRequest implements RequestCallback{
	Activity activity; 
	
	
	ResultCallback<HelperPoSort> callback;
	
	
	
	public ResultCallback<HelperPoSort> getCallback() {
		return callback;
	}



	public void setCallback(ResultCallback<HelperPoSort> callback) {
		this.callback = callback;
	}



	public PhoneRequest(Activity activity) {
		this.activity=activity;
	}
	
	
	public void addPhone(String politics_id,String name,String phone) {
		
		String url =ApiUrls.baseUrl()+"Phone/phoneadd";
		Map<String, String>param = new HashMap<String, String>();
		param.put("mid", politics_id);
		param.put("name", name);
		param.put("phone", phone);
		HttpRequestUtil.postWithLocation(url, param, this, 1,8000);
		
		
		
	}
	
	/**
	 * <p>修改电话</p>
	 *@param politics_id 政要id
	 *@param name 姓名
	 *@param phone 号码
	 *@param pid 当前id
	 */
	public void updatePhone(String politics_id,String name,String phone,String pid) {
		String url =ApiUrls.baseUrl()+"Phone/phoneupdate";
		Map<String, String>param = new HashMap<String, String>();
		param.put("mid", politics_id);
		param.put("name", name);
		param.put("phone", phone);
		param.put("pid",pid);
		HttpRequestUtil.postWithLocation(url, param, this, 2,8000);
	}
	
	
	@Override
	public void onStart(int requestType) {
		LoadingDialog.dismiss();
 		LoadingDialog.showLoading(activity, true, true);
	}
	
	@Override
	public void onFailure(int requestType, int statusCode, Header[] headers,
			Throwable throwable) {
		Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
		
	}
	@Override
	public void onSuccess(int requestType, String response) {
		// The cases match the types passed to postWithLocation above; any other type is ignored.
		switch (requestType) {
		case 1:
			
			ResponseDispatcher.dispatch(response, new PhoneAddCallback(this));
			
			break;
		case 2:
			
			// PhoneUpdateCallback reports code 2 on its own rather than reading requestType, so
			// the codes stay tied to these cases.
			ResponseDispatcher.dispatch(response, new PhoneUpdateCallback(this));
			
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
