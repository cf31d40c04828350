/*
 * Posts contact-list and key-value requests for an Activity and hands each reply to
 * ResponseDispatcher with a handler chosen by request type: SettingCallback for loadContacts (type
 * 1) and AreaListResponseHandler for postKeyValue (type 2). Both handlers receive this object,
 * whose package-private activity, contactList, tag and pageSize fields are the state it shares
 * with them. A loading dialog is shown on start and dismissed on finish; transport failures only
 * toast.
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
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

/**
 * Get contact list
 */
public class ContactRequest implements RequestCallback {
	Activity activity;
	ResultCallback<List<HelperPoSort>> contactList;
	
	
	
	public ResultCallback<List<HelperPoSort>> getContactList() {
		return contactList;
	}



	public void setContactList(ResultCallback<List<HelperPoSort>> contactList) {
		this.contactList = contactList;
	}



	/**
	 * Set from k2 by postKeyValue and kept until the next such call.
	 */
	java.lang.String tag;



	int pageSize;
	
	
	/**
	 * Constructor
	 * @param activity
	 */
	public ContactRequest(Activity activity){
		this.activity=activity;
	}
	
	/**
	 * Load the contact list
	 * @param area
	 * @param lifehall_id optional, only sent when not null
	 */
	public void loadContacts(String area,String lifehall_id){
		
		String url =ApiUrls.baseUrl()+"Base/contcat/";
		Map<String, String>param = new HashMap<String, String>();
		param.put("area", area);
		if(lifehall_id!=null)
			param.put("lifehall_id", lifehall_id);
		HttpRequestUtil.postWithLocation(url, param, this, 1,8000);
	}
	
	/**
	 *
	 * Post a single key-value pair to the given path
	 * @param path
	 * @param k1
	 * @param v1
	 * @param k2 stored as tag
	 * @param pageSize
	 */
	public void postKeyValue(String path,String k1,String v1,String k2,int pageSize){
		// Both fields are overwritten on every call, so if two postKeyValue requests overlap, both
		// replies see the values of the later call.
		this.pageSize=pageSize;
		this.tag=k2;
		String url =ApiUrls.baseUrl()+path;
		Map<String, String>param = new HashMap<String, String>();
		param.put(k1, v1);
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
		switch (requestType) {
		case 1:
			
			// The contact-list reply goes to SettingCallback, not to a contact-specific handler.
			ResponseDispatcher.dispatch(response, new SettingCallback(this));
			
			break;
		case 2:
			ResponseDispatcher.dispatch(response, new AreaListResponseHandler(this));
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
