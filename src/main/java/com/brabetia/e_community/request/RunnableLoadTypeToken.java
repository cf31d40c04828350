package com.brabetia.e_community.request;

import com.b.a.c.a_2;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Its b() result is the BaseBean target given to JsonParser for RunnableLoadCallback replies.
 */
class RunnableLoadTypeToken extends a_2<BaseBean>{
	final RunnableLoadCallback owner;

	RunnableLoadTypeToken(final RunnableLoadCallback owner) {
		super();
		this.owner = owner;
	}
}
