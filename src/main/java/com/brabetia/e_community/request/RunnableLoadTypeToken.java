package com.brabetia.e_community.request;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Its getType() result is the BaseBean target given to JsonParser for RunnableLoadCallback replies.
 */
class RunnableLoadTypeToken extends TypeToken<BaseBean>{
	final RunnableLoadCallback owner;

	RunnableLoadTypeToken(final RunnableLoadCallback owner) {
		super();
		this.owner = owner;
	}
}
