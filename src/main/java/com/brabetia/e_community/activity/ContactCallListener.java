/*
 * Dial-button handler for a cloud contact: it closes the dialog and hands the stored member id and
 * the row's phone field to the contact loader's makeCall.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class ContactCallListener implements DialogInterface.OnClickListener{

	final ContactItemClickListener owner;
	private final int position;
	
	ContactCallListener(ContactItemClickListener owner,int position){
		this.owner=owner;
		this.position=position;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Map params= new HashMap();
		// An empty mid is sent when no member id is stored.
		params.put("mid", owner.activity.preferences.getString("E_COMMUNITY_MID", ""));
		// Concatenating with "" turns the value into a String, so a null field would be sent as
		// "null".
		params.put("phone", ""+owner.activity.contacts.get(position).getStr2());
		owner.activity.contactLoader.makeCall(params);
		
	}

}
