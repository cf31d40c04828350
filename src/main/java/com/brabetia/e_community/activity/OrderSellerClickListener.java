/*
 * Click handler for the seller row of the order detail screen. It opens SellersInfo with the
 * order's seller id as an int "id" extra.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.jsonbean.OrderDetailsBean;

class OrderSellerClickListener implements View.OnClickListener {

	final OrderDetailFillTask task;
	private final OrderDetailsBean bean;

	OrderSellerClickListener(OrderDetailFillTask task, OrderDetailsBean bean) {
		this.task = task;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(task.parent, SellersInfo.class);
		// seller_id is a string in the bean and is parsed here; non-numeric text throws
		// NumberFormatException before the screen opens.
		intent.putExtra("id", Integer.parseInt(bean.getSeller_id()));
		task.parent.startActivity(intent);
		task.parent.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
}
