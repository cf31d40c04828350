/*
 * Dialog button handler for the post delete confirmation that only closes the dialog and leaves
 * the post and activity state as they are.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener{

	final DeleteClickListener parent;
	
	CancelDialogClickListener(DeleteClickListener parent){this.parent=parent;}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
