/*
 * Relays the result of the list request (id 4) of LifeCircleRequest to listCallback under the id
 * it was built with; success carries no list, only the request id and "2".
 */
package com.brabetia.e_community.api;

import com.brabetia.e_community.utils.ResponseDispatcher;

class IndexHandler implements ResponseDispatcher.JsonResponseCallback {

	private final int requestId;
	final LifeCircleRequest owner;

	IndexHandler(LifeCircleRequest owner, int requestId){
		this.owner = owner;
		this.requestId = requestId;
	}
	
	@Override
	public void onSuccess(String errorCode, String responseJson) {
		owner.listCallback.onSuccess(null, requestId, "2");
	}

	@Override
	public void onFailure(String errorMessage, String errorCode) {
		owner.listCallback.onError(errorMessage, requestId, errorCode);
	}

}
