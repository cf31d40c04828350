/*
 * Handles the account code check (id 2). Success shows a toast and reports id 2 to resultCallback;
 * failure resets the stored login info before showing the server's message.
 */
package com.brabetia.e_community.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.ResponseDispatcher;

class SendCodeResponseHandler implements ResponseDispatcher.JsonResponseCallback {

	final AccountRequest2 owner;
	
	SendCodeResponseHandler(AccountRequest2 owner){
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(String errorCode, String responseJson) {
		Toast.makeText(this.owner.activity, "验证码发送成功!", Toast.LENGTH_LONG)
		.show();

		owner.resultCallback.onSuccess(null, 2, "2");
	}

	@Override
	public void onFailure(String errorMessage, String errorCode) {
		SharedPreferences preferences =  this.owner.activity.getSharedPreferences(CommonUtils.loginInfoKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// A failed check replaces the stored name, ids, user type, token, nickname, lifehall name,
		// photo and count with fixed placeholder values, committed before the toast appears.
		editor.putString("E_COMMUNITY_LN", "");
		editor.putString("E_COMMUNITY_SID", "");
		editor.putString("E_COMMUNITY_SNAME", "");
		editor.putString("E_COMMUNITY_MID", "");
		editor.putString("E_COMMUNITY_USER_TYPE", "1");
		editor.putString("E_COMMUNITY_TOKEN", "00");
		editor.putString("E_COMMUNITY_NICKNAME", "");
		editor.putString("E_COMMUNITY_LIFEHALL_NAME", "您还未关联小区门店");
		editor.putString("E_COMMUNITY_MY_HEAD_PHOTO", "");
		editor.putString("E_COMMUNITY_NUMS", "0");
		editor.commit();
		Toast.makeText(this.owner.activity, errorMessage, Toast.LENGTH_LONG)
				.show();
	}

}
