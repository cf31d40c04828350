/*
 * Reports a reply that carries no order list to OrderRequest's callback: success passes null data
 * with the stored code and "2", failure forwards the message and status.
 */
package com.brabetia.e_community.api;

import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class MyGoodsCallback implements JsonResponseCallback {

	final OrderRequest owner;

	private final int code;
	MyGoodsCallback(OrderRequest owner, int code) {
		this.owner = owner;
		this.code = code;
	}

	@Override
	public void onSuccess(String data, String extra) {
		owner.callback.onSuccess(null, code, "2");
	}

	@Override
	public void onFailure(String additionCode, String statusCode) {
		owner.callback.onError(additionCode, code, statusCode);

	}

}
