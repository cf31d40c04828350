package com.brabetia.e_community.request;

import com.b.a.c.a_2;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.OrderBean;

import java.util.ArrayList;

/**
 * Its b() result carries the full generic order-list type. It is used only after status 2.
 */
class OrderTypeToken extends a_2<BaseBean<OrderBean.arrOrder<ArrayList<OrderBean>>>>{
	final OrderListCallback owner;

	OrderTypeToken(final OrderListCallback owner) {
		super();
		this.owner = owner;
	}

}
