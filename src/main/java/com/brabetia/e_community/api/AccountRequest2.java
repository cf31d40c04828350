/*
 * Sends the account requests (credential login, login without credentials, an account code check,
 * registration and member registration) through HttpRequestUtil. Each request is tagged with an id
 * from 1 to 5 and uses this object as its callback. onSuccess hands each response to
 * ResponseDispatcher with a handler chosen by that id. Those handlers read this object's fields
 * back to store data, move between activities and call resultCallback or listener. onStart and
 * onFinish show and hide the static LoadingDialog, and onFailure tells the user what went wrong.
 */
package com.brabetia.e_community.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.IntCallback;
import com.brabetia.e_community.utils.ResponseDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class AccountRequest2 implements RequestCallback {

	String loginName;

	/**
	 * Set only by login: 1 for a credential login, 4 via skipLogin. The other requests leave it at
	 * its last value, 0 before any login, and both onStart and LoginResponseHandler read it.
	 */
	int requestType;

	String password;

	/**
	 * The handlers call this without a null check, so it must be set before a login, code check or
	 * registration response arrives.
	 */
	ResultCallback<List<HelperPoSort>> resultCallback;

	/**
	 * May be null; LoginResponseHandler then opens MainFragmentActivity itself instead of
	 * reporting 2.
	 */
	IntCallback listener;

	Activity activity;

	public AccountRequest2(Activity activity, IntCallback listener) {
		this.listener = listener;
		this.activity = activity;
	}

	public ResultCallback<List<HelperPoSort>> getResultCallback() {
		return resultCallback;
	}

	public void setResultCallback(
			ResultCallback<List<HelperPoSort>> resultCallback) {
		this.resultCallback = resultCallback;
	}

	public void login(String ln, String pd, int type) {

		this.loginName = ln;
		this.password = pd;
		this.requestType = type;
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginname", loginName);
		params.put("password", password);
		// The request id passed here is always 1, even when skipLogin calls in; only requestType
		// tells the two apart.
		HttpRequestUtil.postWithLocation(ApiUrls.loginUrl(), params, this,
				1, 12000);
	}

	public void skipLogin() {
		login(null, null, 4);
	}

	public void checkAccount(String ln) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginname", ln);
		HttpRequestUtil.postWithLocation(ApiUrls.validCodeUrl(), params, this,
				2, 8000);
	}

	public void register(String username, String password, String code,
			String guide) {
		loginName = username;
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginname", loginName);
		// Unlike login, registration sends the MD5 of the password rather than the password
		// itself.
		params.put("password", CommonUtils.md5(password));
		params.put("code", code);
		params.put("guide", guide);
		HttpRequestUtil.postWithLocation(ApiUrls.registerUrl(), params, this,
				3, 8000);

	}

	public void registerMember(Map<String, String> map, String ln) {
		loginName = ln;
		String path = ApiUrls.baseUrl() + "Base/member_regist_all";
		HttpRequestUtil.postWithLocation(path, map, this,
				5, 10000);
	}

	@Override
	public void onStart(int requestId) {
		// no loading dialog for the code request and the silent login
		if (requestType != 2
				&& requestType != 4) {
			LoadingDialog.dismiss();
			LoadingDialog.showLoading(activity, true, true);
		}
	}

	@Override
	public void onFinish(int requestId) {
		LoadingDialog.dismiss();
	}

	@Override
	public void onFailure(int requestId, int statusCode, Header[] headers,
			Throwable error) {
		// With a connection, the failure is shown as a dialog whose button finishes the activity
		// through ExitDialogListener; without one, only a toast appears and the activity stays
		// open.
		if (CommonUtils.isNetworkAvailable(activity)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setMessage("");
			builder.setTitle("");
			builder.setPositiveButton("", new ExitDialogListener(this));
			builder.create().show();
		} else {
			Toast.makeText(activity, "", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSuccess(int requestId, String responseString) {

		// 1 login, 2 verification code, 3 register, 4 login without
		// credentials, 5 member registration
		switch (requestId) {

		case 1:
		case 4:
			ResponseDispatcher.dispatch(responseString,
					new LoginResponseHandler(this));
			break;
		case 2:
			ResponseDispatcher.dispatch(responseString,
					new SendCodeResponseHandler(this));
			break;

		case 3:
			ResponseDispatcher.dispatch(responseString,
					new RegisterResponseHandler(this));
			break;

		case 5:
			ResponseDispatcher.dispatch(responseString,
					new ResultFinishHandler(this));
			break;
		}
	}

}
