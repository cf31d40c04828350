/*
 * Relays the reply to a PrizeApi request to owner.callback under request type 2. On success it
 * passes the second reply string with status "2". On failure it shows a long toast and reports the
 * error first, and only then sends the app exit broadcast when the status is 825.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class PrizeLuckyHandler implements JsonResponseCallback {

	final PrizeApi owner;

	PrizeLuckyHandler(PrizeApi owner) {
		this.owner = owner;

	}

	@Override
	public void onSuccess(String data, String extra) {
		 

		owner.callback.onSuccess(extra, 2, "2");

	}

	@Override
	public void onFailure(String additionCode, String statusCode) {
		android.widget.Toast.makeText(owner.context, additionCode,
				Toast.LENGTH_LONG).show();
		owner.callback.onError(additionCode, 2, statusCode);
		if (statusCode.equals("825")) {
			MyApplication.sendExitBroadcast(owner.context);
		}
	 
	}
}
