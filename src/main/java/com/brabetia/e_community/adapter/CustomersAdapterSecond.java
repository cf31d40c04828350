package com.brabetia.e_community.adapter;

import com.brabetia.e_community.activity.MyOrderActivity;
import com.brabetia.e_community.bean.OrderItem;

import java.util.ArrayList;

/**
 * Rows of the fourth tab of My orders (Instant/mysecond). They look like the team buying rows,
 * but these orders carry their unit in nums.
 */
public class CustomersAdapterSecond extends CustomersAdapter {

	public CustomersAdapterSecond(ArrayList<OrderItem> items, MyOrderActivity activity) {
		super(items, activity);
	}

	@Override
	String unitOf(OrderItem item) {
		return item.getNums();
	}
}
