/*
 * Dialog button handler that loads the next page of phone contacts: it reads the page in
 * localPage, appends the rows to localContacts and creates or refreshes the list adapter.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.brabetia.e_community.bean.HelperPoSort;

import java.util.List;

class LoadMoreContactsListener implements DialogInterface.OnClickListener{

	final ContactActivity activity;
	
	LoadMoreContactsListener(ContactActivity activity){this.activity=activity;}

	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
		List<HelperPoSort> contacts = activity.contactLoader.readContacts(activity, activity.localPage);
		// An empty page after the first steps localPage back by one and shows a toast; an empty
		// first page shows nothing.
		if(contacts.size()<=0&& activity.localPage>1){
			activity.localPage-=1;
			Toast.makeText(activity, "没有更多数据", Toast.LENGTH_LONG).show();
		}
		activity.localContacts.addAll(contacts);
		// The adapter is created on first load and only notified afterwards, because it wraps this
		// same localContacts list.
		if(activity.localAdapter==null){
			activity.localAdapter = activity.new ContactAdapter(activity.localContacts);
			activity.localContactListView.setAdapter(activity.localAdapter);
		}else{
			activity.localAdapter.notifyDataSetChanged();
		}
	}
	
}
