/*
 * Fills the views of OrderDetailActivityNew from the order held in the static
 * AppState.orderDetailsResult, then dismisses the loading dialog. It wires the seller row and the
 * address text to listeners that open other screens. Because it reads that shared result, it must
 * run after the result is loaded. Because it touches views, it must run on the UI thread.
 */
package com.brabetia.e_community.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.jsonbean.OrderDetailsBean;
import com.brabetia.e_community.utils.ImageUtils;

class OrderDetailFillTask implements Runnable {

	final OrderDetailActivityNew parent;

	OrderDetailFillTask(OrderDetailActivityNew parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		final OrderDetailsBean order = AppState.orderDetailsResult.getInfo()
				.getArr_order();
		// Each run appends gethelp's value to goodsItems, so two runs add two entries.
		parent.goodsItems.add(order.gethelp());
		// set order status
		if ("1".equals(order.getStatus())) {
			// Status "1" shows in red; the same status also reveals the return button near the
			// end.
			parent.statusText.setTextColor(Color.RED);
		}
		parent.statusText.setText(order.getStatus_name());

		// set sellers
		parent.sellerText.setText(order.getSeller_name());
		parent.findViewById(R.id.order_sellers).setOnClickListener(
				new OrderSellerClickListener(this, order));

		// set goods image
		parent.bitmapLoader.display(parent.goodsImage,
				ApiUrls.withSiteRoot(order.getPicture()));

		parent.goodsTitleText.setText(order.getGoods_name());
		String result = null;
		// The price is built from parts. Discount 5 and point "20" give the currency prefix, "5",
		// "+", "20" and the point suffix, then "/" and the unit. Discount 0 with point "0" falls
		// back to zero with the point suffix.
		if (order.getDiscount() != 0) {
			result = "\uffe5" + order.getDiscount();
		}
		if (!"0".equals(order.getPoint())) {
			String r = result != null ? result + "+" : "";
			result = r + order.getPoint() + "K\u5e01";
		}
		result = result == null ? "0K\u5e01" : result;
		result += "/" + order.getUnit();
		parent.goodsPriceText.setText(result);
		parent.goodsNumText.setText(order.getActual_nums() + order.getUnit());
		parent.orderNumText.setText(order.getActual_nums() + "\u4ef6");
		parent.epointText.setText(order.getAmount_point() + "K\u5e01");
		// total here is amount_red parsed as a float, and a zero amount turns the total text red.
		// Float.parseFloat throws NumberFormatException on non-numeric text and
		// NullPointerException on null.
		float total = Float.parseFloat(order.getAmount_red()) + 0;
		parent.redbagText.setText(order.getAmount_red() + "\u5143");
		parent.amountText.setText(order.getAmount() + "\u5143");
		if (total == 0) {
			parent.totalText.setTextColor(Color.RED);
		}
		parent.totalText.setText(order.getAmount_total() + "\u5143");
		// set order info
		parent.orderIdText.setText(order.getOrder_id());
		parent.orderTypeText.setText(order.getGoods_type_name());
		parent.orderDownText.setText(order.getRegtime());
		parent.receiveTimeText.setText(order.getReceive_time());
		parent.receiveText.setText(order.getReceive_address());
		parent.receiveText.setOnClickListener(new OrderAddressClickListener(
				this, order));
		// Encodes receive_url as a 150 by 150 QR bitmap; when the result is null, the info text
		// shows a failure message instead.
		Bitmap bitmap = ImageUtils.encodeQrCode(order.getReceive_url(), 150, 150);
		if (bitmap != null) {
			parent.quickmarkImage.setImageBitmap(bitmap);
		} else {
			parent.quickmarkInfoText.setText("\u52a0\u8f7d\u4e8c\u7ef4\u7801\u5931\u8d25\uff01");
		}

		// set return button
		if ("1".equals(order.getStatus())) {
			parent.returnButton.setVisibility(View.VISIBLE);
		}
		// Closing the loading dialog is the last step, after all views are set.
		LoadingDialog.dismiss();
	}
}
