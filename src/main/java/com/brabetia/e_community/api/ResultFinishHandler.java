/*
 * Handles the member-registration response (id 5). On success it shows a toast, returns the login
 * name to the calling activity with result code 200 and finishes it with a slide-left animation;
 * failures only show the server's message.
 */
package com.brabetia.e_community.api;

import android.content.Intent;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.utils.ResponseDispatcher;

class ResultFinishHandler implements ResponseDispatcher.JsonResponseCallback {

	final AccountRequest2 owner;

	ResultFinishHandler(AccountRequest2 owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String errorCode, String responseJson) {
		Toast.makeText(this.owner.activity, "", Toast.LENGTH_LONG).show();
		Intent intent = new Intent();
		intent.putExtra("loginname", owner.loginName);
		// Unlike RegisterResponseHandler, this handler notifies no resultCallback.
		owner.activity.setResult(200, intent);
		owner.activity.finish();
		owner.activity.overridePendingTransition(
				R.anim.in_from_left,
				R.anim.out_to_rigth);
	}

	@Override
	public void onFailure(String errorMessage, String errorCode) {
		Toast.makeText(this.owner.activity, errorMessage,
				Toast.LENGTH_LONG).show();
	}

}
