/*
 * Fills OrderDetailActivity from AppState.orderDetailsResult, which must already hold a parsed
 * detail. It shows the pickup address, the point, red-bag and account payments, and a total line,
 * then sets the goods adapter and closes the loading dialog.
 */
package com.brabetia.e_community.activity;

import android.view.View;

import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.jsonbean.OrderDetailsBean;

class OrderDetailUpdater implements Runnable {
	final OrderDetailActivity activity;

	OrderDetailUpdater(OrderDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		OrderDetailsBean item = AppState.orderDetailsResult
				.getInfo().getArr_order();
		this.activity.goods.add(item.gethelp());
		this.activity.receiveButton.setVisibility(View.VISIBLE);
		this.activity.receiveButton.setText("领取地址："
				+ item.getReceive_address());
		String str = "支付总额：";
		// A point amount of "0" hides the point line and keeps points out of the total.
		if ("0".equals(item.getAmount_point())) {
			this.activity.shippingText.setVisibility(View.GONE);
		} else {
			this.activity.shippingText.setText("K币支付："
					+ item.getAmount_point() + "K币");
			str = str + item.getAmount_point() + "K币 ";
		}
		// The amount strings must be numeric, because a null or malformed value throws here.
		float redAmount = Float
				.parseFloat(item.getAmount_red()) + 0.0F;
		if (redAmount <= 0.0F) {
			this.activity.redbagText.setVisibility(View.GONE);
		} else {
			this.activity.redbagText.setText("红包支付："
					+ item.getAmount_red() + "元");
		}
		// For example, a red bag of "2.5" and an account amount of "10" with no points give
		// 支付总额：12.5元.
		float totalAmount = redAmount
				+ Float.parseFloat(item.getAmount());
		this.activity.amountText.setText("账户支付：" + item.getAmount()
				+ "元");
		// A total of zero leaves out the yuan part, so only any point amount remains.
		if (totalAmount > 0.0F) {
			str = str + totalAmount + "元";
		}
		this.activity.totalText.setText(str);
		// Only status "1" reveals the return button.
		if ("1".equals(item.getStatus())) {
			this.activity.returnButton.setVisibility(View.VISIBLE);
		}
		this.activity.goodsListView
				.setAdapter(this.activity.new OrderGoodsAdapter());
		LoadingDialog.dismiss();
	}
}
