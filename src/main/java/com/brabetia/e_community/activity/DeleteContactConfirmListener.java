/*
 * Confirm-button handler of the contact delete dialog: it closes the dialog and passes the
 * user_type and pid map built on long press to the loader's deletePhone.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import java.util.Map;

class DeleteContactConfirmListener implements DialogInterface.OnClickListener{

	final ContactItemLongClickListener owner;
	private final Map params;
	
	DeleteContactConfirmListener(ContactItemLongClickListener owner,Map params){
		this.owner=owner;
		this.params=params;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.contactLoader.deletePhone(params);
		
	}
	
}
