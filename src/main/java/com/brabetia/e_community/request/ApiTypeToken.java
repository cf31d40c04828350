package com.brabetia.e_community.request;

import com.b.a.c.a_2;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Its b() result is the BaseBean target given to JsonParser for ApiResponseCallback replies.
 */
class ApiTypeToken extends a_2<BaseBean> {
	final ApiResponseCallback owner;

	ApiTypeToken(final ApiResponseCallback owner) {
		super();
		this.owner = owner;
	}
}
