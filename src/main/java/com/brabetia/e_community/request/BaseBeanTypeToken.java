/*
 * Gson type token describing a raw BaseBean, holding a BindBeanLoadCallback as its owner.
 */
package com.brabetia.e_community.request;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;

class BaseBeanTypeToken extends TypeToken<BaseBean> {
	final BindBeanLoadCallback owner;

	BaseBeanTypeToken(BindBeanLoadCallback owner) {
		this.owner = owner;
	}
}
