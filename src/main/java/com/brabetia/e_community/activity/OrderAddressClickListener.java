/*
 * Click handler for the receive-address text on the order detail screen. It opens BaiduMapActivity
 * with the order's receive address as the "address" extra.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.jsonbean.OrderDetailsBean;

class OrderAddressClickListener implements View.OnClickListener {

	final OrderDetailFillTask task;
	private final OrderDetailsBean bean;

	OrderAddressClickListener(OrderDetailFillTask task, OrderDetailsBean bean) {
		this.task = task;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		// task.parent is the OrderDetailActivityNew that OrderDetailFillTask fills, and it serves
		// as both the context and the launcher.
		Intent i = new Intent(task.parent, BaiduMapActivity.class);
		i.putExtra("address", bean.getReceive_address());
		task.parent.startActivity(i);
		task.parent.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

}
