/*
 * Edit-button handler for a cloud contact: it closes the dialog and opens AddContactActivity with
 * a title plus the contact's phone, name and id as extras.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;
import android.content.Intent;

class EditContactListener implements DialogInterface.OnClickListener{

	final ContactItemClickListener owner;
	private final int position;
	
	EditContactListener(ContactItemClickListener owner,int position){
		this.owner=owner;
		this.position=position;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(owner.activity, AddContactActivity.class);
		intent.putExtra("title", "修改联系人");
		// The extras are read from activity.contacts when the button is pressed, so they reflect
		// the list at that moment.
		intent.putExtra("phone", owner.activity.contacts.get(position)
				.getStr2());
		intent.putExtra("name", owner.activity.contacts.get(position)
				.getStr1());
		intent.putExtra("pid", owner.activity.contacts.get(position)
				.getId());

		owner.activity.startActivity(intent);
	}

}
