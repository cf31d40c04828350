package com.brabetia.e_community.request;

import com.b.a.c.a_2;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Its b() result is the BaseBean target given to JsonParser for submit-order replies.
 */
class SubmitOrderTypeToken extends a_2<BaseBean> {
	final SubmitOrderCallback owner;

	SubmitOrderTypeToken(final SubmitOrderCallback owner) {
		super();
		this.owner = owner;
	}
}
