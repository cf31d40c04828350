package com.brabetia.e_community.request;

import com.b.a.c.a_2;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Its b() result is the plain BaseBean target used for the status check in OrderListCallback.
 */
class OrderListTypeToken extends a_2<BaseBean>{
	final OrderListCallback owner;

	OrderListTypeToken(final OrderListCallback owner) {
		super();
		this.owner = owner;
	}
}
