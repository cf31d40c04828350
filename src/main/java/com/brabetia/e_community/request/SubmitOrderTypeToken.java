package com.brabetia.e_community.request;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Its getType() result is the BaseBean target given to JsonParser for submit-order replies.
 */
class SubmitOrderTypeToken extends TypeToken<BaseBean> {
	final SubmitOrderCallback owner;

	SubmitOrderTypeToken(final SubmitOrderCallback owner) {
		super();
		this.owner = owner;
	}
}
