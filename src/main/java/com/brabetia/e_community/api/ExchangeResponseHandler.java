/*
 * Routes a reply that ResponseDispatcher has already split into success or failure, using the
 * requestType captured at construction. Successes go to the matching ExchangeApi parse method;
 * failures go straight to the matching callback with the server's message and code.
 */
package com.brabetia.e_community.api;

import com.brabetia.e_community.utils.ResponseDispatcher;

class ExchangeResponseHandler implements ResponseDispatcher.JsonResponseCallback {

	final ExchangeApi api;

	private final int requestType;

	ExchangeResponseHandler(ExchangeApi api, int requestType) {
		super();
		this.api = api;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(String msg, String bizContent) {
		switch (requestType) {
			case 1 :
				api.parseGoods(requestType, bizContent);
				break;
			case 2 :
				api.parsePoints(requestType, bizContent);
				break;
			case 3 :
				api.parseExchangeResult(requestType, bizContent);
				break;
			case 4 :
				api.parseOrders(requestType, bizContent);
				break;
			default :
				break;
		}

	}

	@Override
	public void onFailure(String errorMsg, String errorCode) {
		// Types 2 and 3 both report through pointCallback, as in ExchangeApi.onFailure.
		switch (requestType) {
			case 1 :
				api.goodsCallback.onError(errorMsg, requestType, errorCode);
				break;
			case 2 :
			case 3 :
				api.pointCallback.onError(errorMsg, requestType, errorCode);
				break;
			case 4 :
				api.orderCallback.onError(errorMsg, requestType, errorCode);
				break;
			default :
				break;
		}

	}

}
