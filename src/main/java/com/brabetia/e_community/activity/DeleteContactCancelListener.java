/*
 * Cancel-button handler of the contact delete dialog; it only closes the dialog, so no delete
 * request is sent.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class DeleteContactCancelListener implements DialogInterface.OnClickListener{

	final ContactItemLongClickListener owner;
	
	DeleteContactCancelListener(ContactItemLongClickListener owner){this.owner=owner;}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	
}
