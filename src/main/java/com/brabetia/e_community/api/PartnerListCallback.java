/*
 * Forwards partner and life hall list replies from PartnerRequest to its result callback, passing
 * the extra string on success.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class PartnerListCallback implements JsonResponseCallback {
	final PartnerRequest owner;
	private final int code;
	PartnerListCallback(PartnerRequest owner,int code){
		this.owner=owner;
		this.code=code;
	}
	@Override
	public void onSuccess(String data, String extra) {
		owner.callback.onSuccess(extra, code, "2");
	}
	@Override
	public void onFailure(String additionCode, String statusCode) {
		// Status "808" is the only failure shown without a toast; "825" also sends the exit
		// broadcast before the error reaches the callback.
		if (!statusCode.equals("808")) { 
			Toast.makeText(owner.context, additionCode,
					Toast.LENGTH_LONG).show();
		}
	if (statusCode.equals("825")) {
			MyApplication.sendExitBroadcast(owner.context);
		}
		owner.callback.onError(additionCode, code, statusCode);
		
	}
}
