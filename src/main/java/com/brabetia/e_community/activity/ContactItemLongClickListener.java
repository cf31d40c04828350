/*
 * Long-press handler for the cloud contacts list: it records the row on the activity, builds the
 * delete request parameters before asking, and shows a confirmation whose confirm button hands
 * them to DeleteContactConfirmListener.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;
import java.util.Map;

class ContactItemLongClickListener implements AdapterView.OnItemLongClickListener{

	final ContactActivity activity;
	
	ContactItemLongClickListener(ContactActivity activity){this.activity=activity;}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// deletePosition is set before the dialog opens, so it holds this row even if the user
		// then cancels.
		activity.deletePosition=position;
		Map params = new HashMap();
		params.put("user_type", activity.preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
		// The contact id becomes a String for the pid parameter, e.g. id 42 is sent as "42".
		params.put("pid", ""+activity.contacts.get(position).getId());
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示").setMessage("您确定删除'"+activity.contacts.get(position).getStr1()+"'?").setPositiveButton("确定", new DeleteContactConfirmListener(this,params))
		.setNegativeButton("取消", new DeleteContactCancelListener(this));
		builder.create().show();
		// Returning true consumes the press, so the list does not also deliver an item click.
		return true;
	}

	
}
