/*
 * Forwards AsyncResponseHandler results to a RequestCallback tagged with requestId, logging the
 * status and body or error under the tag test; postWithLocation uses it.
 */
package com.brabetia.e_community.utils;

import android.util.Log;

import com.brabetia.e_community.api.RequestCallback;
import com.brabetia.e_community.http.AsyncResponseHandler;

import org.apache.http.Header;

class LoggingResponseHandler extends AsyncResponseHandler {

	private final RequestCallback listener;
	private final int requestId;

	LoggingResponseHandler(RequestCallback listener, int requestId) {
		this.listener = listener;
		this.requestId = requestId;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		Log.i("test", "statusCode==" + statusCode + "----content===" + content);
		listener.onSuccess(requestId, content);
	}

	/**
	 * Expects a non-null error, since toString is called on it before the listener is told.
	 */
	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
			Throwable error) {
		Log.i("test", "statusCode==" + statusCode + "----error===" + error.toString());
		listener.onFailure(requestId, statusCode, headers , error);
	}

	/**
	 * super.onFinish runs before the listener hears onFinish.
	 */
	@Override
	public void onFinish() {
		super.onFinish();
		listener.onFinish(requestId);
	}

}
