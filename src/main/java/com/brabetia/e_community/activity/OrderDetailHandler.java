package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;

import com.brabetia.e_community.dialog.LoadingDialog;

class OrderDetailHandler extends Handler {
	final OrderDetailActivity activity;

	OrderDetailHandler(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 200 forwards the response text to parseOrderDetail; 0 only closes the loading dialog.
		// Other codes are ignored.
		switch (msg.what) {
		case 200:
			this.activity.parseOrderDetail(msg.obj.toString());
			break;
		case 0:
			LoadingDialog.dismiss();
		}
	}
}
