/*
 * Gson type token for a BaseBean whose info is an OrderBean.arrOrder of OrderDetailsBean, holding
 * a BindBeanLoadCallback as owner.
 */
package com.brabetia.e_community.request;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.OrderBean;
import com.brabetia.e_community.jsonbean.OrderDetailsBean;

class OrderDetailsTypeToken extends TypeToken<BaseBean<OrderBean.arrOrder<OrderDetailsBean>>> {
	final BindBeanLoadCallback owner;

	OrderDetailsTypeToken(BindBeanLoadCallback owner) {
		this.owner = owner;
	}
}
