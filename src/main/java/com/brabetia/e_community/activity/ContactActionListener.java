/*
 * Item click handler for the local contacts list: it shows a dialog offering to dial the tapped
 * contact or add it to the cloud list, each button handled by its own listener that carries the
 * row position.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class ContactActionListener implements AdapterView.OnItemClickListener{

	final ContactActivity activity;
	
	ContactActionListener(ContactActivity activity){this.activity=activity;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The message shows getStr2() of the tapped row, read from localContacts by the same
		// position.
		builder.setMessage("选择操作:" + activity.localContacts.get(position).getStr2())
				.setTitle("提示").setPositiveButton("拨号", new SelectPhoneClickListener(this,position))
				.setNegativeButton("添加到云端", new AddContactClickListener(this,position));
		builder.create().show();
	}
	

}
