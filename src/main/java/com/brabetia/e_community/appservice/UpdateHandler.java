/*
 * Drives the UpdateInfo service's login loop on the handler's thread: what 0 schedules message 123
 * three seconds later, 123 calls login again, and 200 passes the response text to handleResponse.
 */
package com.brabetia.e_community.appservice;

import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler{

	final UpdateInfo updateInfo;
	
	UpdateHandler(UpdateInfo updateInfo){
		this.updateInfo=updateInfo;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			updateInfo.handler.sendEmptyMessageDelayed(123,3000);
			break;
		case 123:
			updateInfo.login();
			break;
		case 200:
			updateInfo.handleResponse(msg.obj.toString());
			break;
		default:
			break;
		}
	}

}
