/*
 * Relays the result of a delete request to the owner's voidCallback under the request id it was
 * built with: no payload on success, the server's message and code on failure.
 */
package com.brabetia.e_community.api;

import com.brabetia.e_community.utils.ResponseDispatcher;

class DeleteHandler implements ResponseDispatcher.JsonResponseCallback {

	private final int requestId;
	final LifeCircleRequest owner;

	DeleteHandler(LifeCircleRequest owner, int requestId) {
		this.owner = owner;
		this.requestId = requestId;	
	}
	
	@Override
	public void onSuccess(String errorCode, String responseJson) {
		owner.voidCallback.onSuccess(null, requestId, "2");
	}

	@Override
	public void onFailure(String errorMessage, String errorCode) {
		owner.voidCallback.onError(errorMessage, requestId, errorCode);
	}

}
