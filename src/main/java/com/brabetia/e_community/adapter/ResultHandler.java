/*
 * Receives the result of the take-down POST on the handler's looper thread. A what of 200 passes
 * the response body to SecondInfoAdapter.handleDeleteResponse, and 0 shows a no-network toast. Any
 * other value is ignored.
 */
package com.brabetia.e_community.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 
 * @ClassName: ResultHandler
 * @Description: 处理下架请求的结果
 *
 */
class ResultHandler extends Handler {
	final SecondInfoAdapter owner;

	ResultHandler(SecondInfoAdapter secondInfoAdapter) {
		owner = secondInfoAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 200:
			// msg.obj must be non-null for code 200, since toString is called on it.
			owner.handleDeleteResponse(msg.obj.toString());
			break;
		// 无网络连接
		case 0:
			Toast.makeText(owner.context, "无网络连接", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}
}
