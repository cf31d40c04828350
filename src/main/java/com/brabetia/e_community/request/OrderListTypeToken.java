package com.brabetia.e_community.request;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Its getType() result is the plain BaseBean target used for the status check in OrderListCallback.
 */
class OrderListTypeToken extends TypeToken<BaseBean>{
	final OrderListCallback owner;

	OrderListTypeToken(final OrderListCallback owner) {
		super();
		this.owner = owner;
	}
}
