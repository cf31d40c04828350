/*
 * Runs an Alipay payment off the UI thread and sends the outcome to RechargeActivity through its
 * rechargeHandler, as a what 1 message that carries the parsed status code.
 */
package com.brabetia.e_community.activity;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

class AliPayThread extends Thread {
	private final String payInfo;
	final RechargeActivity activity;

	AliPayThread(RechargeActivity activity, String payInfo) {
		this.activity = activity;
		this.payInfo = payInfo;
	}

	@Override
	public void run() {
		AliPay alipay = new AliPay(activity, activity.rechargeHandler);
		// 调用支付接口
		String result = alipay.pay(payInfo);
		// Only the text before the first ";" of the pay result is parsed; for "a;b",
		// parseAlipayStatus gets "a".
		int ret = activity.parseAlipayStatus(result.split(";")[0]);
		Message msg = Message.obtain();
		// RechargeHandler reads what 1 as a payment status and unboxes obj as an Integer.
		msg.what = 1;
		msg.obj = ret;
		activity.rechargeHandler.sendMessage(msg);
	}
}
