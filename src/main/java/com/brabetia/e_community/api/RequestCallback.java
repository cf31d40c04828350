package com.brabetia.e_community.api;

import org.apache.http.Header;

/**
 * Stages of one HTTP request, tagged with the caller's request id.
 */
public interface RequestCallback {

	public void onStart(int requestId);

	public void onSuccess(int requestId, String response);

	public void onFailure(int requestId, int statusCode, Header[] headers, Throwable error);

	public void onFinish(int requestId);

}
