package com.brabetia.e_community.request;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.OrderBean;

import java.util.ArrayList;

/**
 * Its getType() result carries the full generic order-list type. It is used only after status 2.
 */
class OrderTypeToken extends TypeToken<BaseBean<OrderBean.arrOrder<ArrayList<OrderBean>>>>{
	final OrderListCallback owner;

	OrderTypeToken(final OrderListCallback owner) {
		super();
		this.owner = owner;
	}

}
