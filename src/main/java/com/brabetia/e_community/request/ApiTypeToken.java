package com.brabetia.e_community.request;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Its getType() result is the BaseBean target given to JsonParser for ApiResponseCallback replies.
 */
class ApiTypeToken extends TypeToken<BaseBean> {
	final ApiResponseCallback owner;

	ApiTypeToken(final ApiResponseCallback owner) {
		super();
		this.owner = owner;
	}
}
