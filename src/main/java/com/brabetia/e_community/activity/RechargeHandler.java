/*
 * Routes messages to RechargeActivity. what 0 closes the loading dialog and shows a toast. 200
 * passes the object's text to handleServerResponse. 1 passes the integer status that AliPayThread
 * posts to showAlipayResult.
 */
package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brabetia.e_community.dialog.LoadingDialog;

class RechargeHandler extends Handler {

	final RechargeActivity activity;

	RechargeHandler(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			/*
			 * 网络错误提示
			 */
			LoadingDialog.dismiss();
			Toast.makeText(activity, "\u65e0\u7f51\u7edc\u8fde\u63a5", Toast.LENGTH_SHORT).show();
			break;

		case 200:
			activity.handleServerResponse(msg.obj.toString());
			break;

		case 1:

			/*
			 * 这里是支付宝返回的支付状态
			 */

			int ret = (Integer) msg.obj;
			// msg.obj must be an Integer here, as AliPayThread sends it.
			activity.showAlipayResult(ret);
			break;

		// Any other what value is ignored.
		default:

			break;
		}
	}
}
