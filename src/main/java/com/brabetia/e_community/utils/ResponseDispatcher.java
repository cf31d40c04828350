package com.brabetia.e_community.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the {status, info, error} reply envelope: status 2 calls onSuccess(error, info), any other
 * status onFailure(error, status). A body that is not JSON counts as a server failure with code 0.
 */
public class ResponseDispatcher {

	public interface JsonResponseCallback {
		/**
		 * message is the server's text, data the "info" value as JSON text.
		 */
		public void onSuccess(String message, String data);

		public void onFailure(String message, String code);
	}

	public static void dispatch(String response, JsonResponseCallback callback) {
		JSONObject json;
		try {
			json = new JSONObject(response);
		} catch (JSONException e) {
			callback.onFailure(MyApplication.SERVER_UPGRADE_MSG, "0");
			return;
		}
		String status = String.valueOf(json.opt("status"));
		String error = json.optString("error");
		if ("2".equals(status)) {
			callback.onSuccess(error, String.valueOf(json.opt("info")));
		} else {
			callback.onFailure(error, status);
		}
	}
}
