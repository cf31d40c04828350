/*
 * Relays the reply to a PrizeApi request to owner.callback under request type 3. On success it
 * passes the second reply string with status "2". On failure it shows the message as a long toast,
 * sends the app exit broadcast when the status is 825, and then reports the error.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class MyLuckiesHandler implements JsonResponseCallback {
	final PrizeApi owner;

	MyLuckiesHandler(PrizeApi owner) {
		this.owner = owner;

	}
	@Override
	public void onSuccess(java.lang.String data, java.lang.String extra) {
		owner.callback.onSuccess(extra, 3, "2");
	}



	@Override
	public void onFailure(java.lang.String additionCode, java.lang.String statusCode) {
		android.widget.Toast.makeText(owner.context, additionCode, Toast.LENGTH_LONG).show();
		if (statusCode.equals("825")) {
			MyApplication.sendExitBroadcast(owner.context);
		}
		owner.callback.onError(additionCode, 3, statusCode);
	}



}
