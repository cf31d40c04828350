/*
 * Delivers one request's result or error, tagged with its request type.
 */
package com.brabetia.e_community.api;

public interface ResultCallback<T> {

	public void onSuccess(T response, int type, String serverStatus);

	public void onError(String errorMsg, int type, String errorCode);

}
