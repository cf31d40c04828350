/*
 * Adapts AsyncResponseHandler callbacks to a RequestCallback, tagging each with the requestId
 * given at construction so one listener can tell several requests apart; the status code is
 * dropped on success and the response body on failure.
 */
package com.brabetia.e_community.utils;

import com.brabetia.e_community.api.RequestCallback;
import com.brabetia.e_community.http.AsyncResponseHandler;

import org.apache.http.Header;

class ApiResponseHandler extends AsyncResponseHandler {

	private final RequestCallback listener;
	private final int requestId;

	ApiResponseHandler(RequestCallback listener, int requestId) {
		this.listener = listener;
		this.requestId = requestId;
	}

	@Override
	public void onSuccess(int statusCode, String content) {
		listener.onSuccess(requestId, content);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,byte[] responseBody, Throwable error) {
		listener.onFailure(requestId, statusCode, headers , error);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		listener.onFinish(requestId);
	}

}
