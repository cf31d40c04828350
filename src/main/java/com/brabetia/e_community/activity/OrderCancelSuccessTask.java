/*
 * Runnable that shows an alert with a title, a message and one negative button. That button's
 * OrderCancelOkListener closes the order detail activity with result 10.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;

class OrderCancelSuccessTask implements Runnable {

	final OrderCancelListener listener;

	OrderCancelSuccessTask(OrderCancelListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(listener.activity).setTitle("\u63d0\u793a")
				.setMessage("\u53d6\u6d88\u8be5\u8ba2\u5355\u6210\u529f")
				.setNegativeButton("\u786e\u5b9a", new OrderCancelOkListener(this))
				.show();
	}

}
