/*
 * On message 125, builds the order request map from the cart and the form fields, with msg.obj as
 * the payment password. It then shows a non-cancelable progress dialog and passes the map to the
 * presenter's buyCarts.
 */
package com.brabetia.e_community.activity;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class SureOrderHandler extends Handler {
	
	final SureOrderActivity sureOrder;

	SureOrderHandler(SureOrderActivity sureOrder){
		super();
		this.sureOrder = sureOrder;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 125:
			String infos = "";
			// Each cart item adds "gid:num,", e.g. gid 7 with num 2 and gid 9 with num 1 give
			// "7:2,9:1,". The trailing comma is cut off below.
			for(int i=0;i<sureOrder.cartItems.size();i++){
				infos += sureOrder.cartItems.get(i).getGid()+":"+sureOrder.cartItems.get(i).getNum()+",";
			}
			Map<String, String> map = new HashMap<String, String>();

			// The user type is "1" when the preference is missing.
			map.put("user_type", sureOrder.preferences.getString("E_COMMUNITY_USER_TYPE","1"));
			// The cart must hold at least one item: with none, infos is empty and substring(0, -1)
			// throws.
			map.put("info",infos.substring(0, infos.length()-1));
			map.put("sendtype",sureOrder.deliveryMode +"");
			map.put("paymenttype",sureOrder.paymentType+"");
			map.put("message",sureOrder.messageEdit.getText().toString());
			map.put("address",sureOrder.sendAddressEdit.getText().toString());
			map.put("mobile",sureOrder.sendPhoneEdit.getText().toString());
			// sendTimeIndex holds the spinner position set by SureOrderSpinnerListener.
			map.put("sendtime",sureOrder.deliverTimes.get(sureOrder.sendTimeIndex));
			map.put("paypassword",msg.obj.toString());
			// shipping_fee is sent only when shippingFeeApplied is set; otherwise the key is left
			// out.
			if (sureOrder.shippingFeeApplied) {
				map.put("shipping_fee", sureOrder.shippingFee);
				}
			sureOrder.progressDialog = new ProgressDialog(sureOrder);
			sureOrder.progressDialog.setTitle("提示");
			sureOrder.progressDialog.setMessage("数据提交中。。。");
			sureOrder.progressDialog.setCancelable(false);
			sureOrder.progressDialog.show();
			sureOrder.presenter.buyCarts(map);
			break;
		default:
			break;
		}
	}
}
