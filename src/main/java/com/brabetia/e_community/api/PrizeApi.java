/*
 * Sends requests to three Prize endpoints (index, lucky, and a paged list of past luckies) and
 * hands each successful reply to its own handler through ResponseDispatcher. Each request method
 * stores its type in a field before posting, tags the post with the same fixed number, and
 * registers this object as the RequestCallback. The handlers share this object's context,
 * preferences and callback, so the callback must be set before a reply arrives.
 */
package com.brabetia.e_community.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

public class PrizeApi implements RequestCallback {

	/**
	 * Holds the type of the most recently started request. onStart reads this field instead of its
	 * parameter, so with overlapping requests the dialog decision follows the latest call.
	 */
	private int requestType = 0;
	Context context;
	SharedPreferences preferences;

	ResultCallback<String> callback;

	public PrizeApi(Context context) {
		this.context = context;
		// Opened in private mode under the login-info key; PrizeIndexHandler writes its results
		// here.
		preferences = context.getSharedPreferences(
				CommonUtils.loginInfoKey, Context.MODE_PRIVATE);
	}

	public ResultCallback<String> getCallback() {
		return callback;
	}

	public void setCallback(ResultCallback<String> callback) {
		this.callback = callback;
	}

	public void requestPrizeIndex(String userType) {
		requestType = 1;
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_type", userType);
		HttpRequestUtil.postWithLocation(
				ApiUrls.baseUrl() + "Prize/prize_index", params, this, 1,
				10000);
	}

	public void requestPrizeLucky(String userType) {
		requestType = 2;
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_type", userType);
		HttpRequestUtil.postWithLocation(
				ApiUrls.baseUrl() + "Prize/prize_lucky", params, this, 2,
				10000);
	}

	public void requestMyLuckies(String userType, int page) {
		requestType = 3;
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_type", userType);
		params.put("page", String.valueOf(page));
		HttpRequestUtil.postWithLocation(
				ApiUrls.baseUrl() + "Prize/myluckies", params,
				this, 3, 10000);
	}

	@Override
	public void onStart(int requestType) {
		// The loading dialog appears for the index and history requests only, never for type 2.
		if (this.requestType == 1
				|| this.requestType == 3) {
			LoadingDialog.showLoading(context, false, true);
		}
	}

	@Override
	public void onFailure(int requestType, int statusCode, Header[] headers,
			Throwable throwable) {
		// A transport failure only shows a toast; the callback is not called for any type.
		Toast.makeText(context, "", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onSuccess(int requestType, String content) {
		switch (requestType) {
			case 1 :
				ResponseDispatcher.dispatch(content, new PrizeIndexHandler(this));
				break;
			case 2 :
				ResponseDispatcher.dispatch(content, new PrizeLuckyHandler(this));
				break;
			case 3 :
				ResponseDispatcher.dispatch(content, new MyLuckiesHandler(this));
				break;
			default :
				break;
		}

	}

	@Override
	public void onFinish(int requestType) {
		LoadingDialog.dismiss();
	}

}
