/*
 * Handles the reply to PhoneRequest.updatePhone: success toasts and reports to the owner's
 * callback with null data, code 2 and "2"; failure only toasts the message and leaves the callback
 * uncalled.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class PhoneUpdateCallback implements JsonResponseCallback{
	
	final PhoneRequest owner;
	
	
	
	PhoneUpdateCallback(PhoneRequest owner){
		this.owner=owner;
	}
	
	@Override
	public void onSuccess(java.lang.String data, java.lang.String extra) {
		
		android.widget.Toast.makeText(owner.activity, "",
				Toast.LENGTH_LONG).show();
		
		owner.callback.onSuccess(null, 2, "2");
		
	}
	
	@Override
	public void onFailure(java.lang.String additionCode, java.lang.String statusCode) {
			android.widget.Toast.makeText(owner.activity, additionCode,
				Toast.LENGTH_LONG).show();
		
		
	}

	
}
