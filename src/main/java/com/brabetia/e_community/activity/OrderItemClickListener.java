/*
 * Opens OrderDetailActivity for the tapped order with its id and date, and uses request code 100
 * so MyOrderActivity gets the result back.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class OrderItemClickListener implements OnItemClickListener {

	final MyOrderActivity activity;
	OrderItemClickListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(this.activity,
				OrderDetailActivity.class);
		// The position is used directly as the index, with no header offset, so it must line up
		// with orderItems.
		intent.putExtra("id",
				this.activity.orderItems.get(arg2)
						.getId());
		intent.putExtra("",
				this.activity.orderItems.get(arg2)
						.getId());
		intent.putExtra("date",
				this.activity.orderItems.get(arg2)
						.getDate());
		this.activity.startActivityForResult(intent,
				100);
	}

}
