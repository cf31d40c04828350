/*
 * Item click handler for the cloud contacts list: it shows a dialog whose positive button dials
 * the tapped contact through ContactCallListener and whose negative button opens the edit screen
 * through EditContactListener.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;




class ContactItemClickListener implements AdapterView.OnItemClickListener{

	final ContactActivity activity;
	
	ContactItemClickListener(ContactActivity activity){this.activity=activity;}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// Both button listeners get only the position and read the contact from activity.contacts
		// when pressed.
		builder
		.setMessage("选择操作:" + activity.contacts.get(position).getStr2())
		.setTitle("提示")
		.setPositiveButton("拨号", new ContactCallListener(this,position))
		.setNegativeButton("修改",
				new EditContactListener(this,position));
		builder.create().show();
		
	}

}
