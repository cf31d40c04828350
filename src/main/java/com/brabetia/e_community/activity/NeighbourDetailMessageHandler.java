/*
 * Routes network results to NeighbourDetailActivity. Code 0 closes the loading dialog, 200 passes
 * the reply text to handleFocusResponse, and other codes are ignored.
 */
package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;

import com.brabetia.e_community.dialog.LoadingDialog;

class NeighbourDetailMessageHandler extends Handler {

	final NeighbourDetailActivity activity;

	NeighbourDetailMessageHandler(NeighbourDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			LoadingDialog.dismiss();
			break;
		case 200:
			this.activity.handleFocusResponse(msg.obj.toString());
			break;
		default:
			break;
		}
	}
}
