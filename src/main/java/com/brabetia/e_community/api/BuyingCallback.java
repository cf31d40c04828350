/*
 * Relays a buying reply to the owning CartRequest's result callback. On success it passes the
 * extra string with the stored code and "2". On failure it toasts the message and reports the
 * error; status "825" then sends the exit broadcast, and "826" opens SelectLocationActivity with a
 * slide-in transition.
 */
package com.brabetia.e_community.api;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.SelectLocationActivity;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class BuyingCallback implements JsonResponseCallback {
	final CartRequest owner;

	private final int code;

	BuyingCallback(CartRequest owner, int code) {
		this.owner = owner;
		this.code = code;
	}

	@Override
	public void onSuccess(String data, String extra) {
		owner.callback.onSuccess(extra, code, "2");

	}

	@Override
	public void onFailure(String additionCode, String statusCode) {

		android.widget.Toast.makeText(owner.context, additionCode,
				Toast.LENGTH_LONG).show();
		owner.callback.onError(additionCode, code, statusCode);
		if (statusCode.equals("825")) {
			MyApplication.sendExitBroadcast(owner.context);
		} else if (statusCode.equals("826")) {
			// The transition call below casts owner.context, so this branch needs the CartRequest
			// to have been built with an Activity; any other Context throws ClassCastException
			// there.
			Intent i = new Intent(owner.context, SelectLocationActivity.class);
			owner.context.startActivity(i);
			((Activity) owner.context).overridePendingTransition(
					R.anim.in_from_right, R.anim.out_to_left);
		}

	}

}
