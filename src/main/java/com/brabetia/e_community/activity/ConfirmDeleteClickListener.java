/*
 * Confirm-button handler for deleting a circle post: it records on the activity which row and id
 * are being deleted, then asks the data request object to delete that post.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.bean.HelperPoList;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener{

	final DeleteClickListener owner;
	private final int position;
	private final HelperPoList content;
	
	ConfirmDeleteClickListener(DeleteClickListener owner,int position,HelperPoList content){
		this.owner=owner;
		this.position=position;
		this.content=content;
		
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// needRefresh is cleared first, so DeleteClickListener opens no further delete dialog
		// until something sets it back to true.
		owner.owner.activity.needRefresh = false;
		owner.owner.activity.deletePosition = position;
		String mid = content.getId();
		// The user type falls back to "1" when no preference is stored.
		String user_type = owner.owner.activity.preferences.getString("E_COMMUNITY_USER_TYPE", "1");
		owner.owner.activity.dataRequest.deleteLife(user_type, mid, 4);
		owner.owner.activity.deleteId = mid;
		dialog.dismiss();
	}
	
}
