package com.brabetia.e_community.request;

import com.b.a.c.a_2;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Fixes BaseBean as the superclass type argument so it can be read back at runtime.
 */
class BaseBeanTypeToken extends a_2<BaseBean> {
	final BindBeanLoadCallback owner;

	BaseBeanTypeToken(BindBeanLoadCallback owner) {
		this.owner = owner;
	}
}
