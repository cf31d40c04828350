/*
 * Dialog button handler that closes its dialog and does nothing else.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener{

	final ContactActivity activity;
	
	DismissDialogListener(ContactActivity activity){this.activity=activity;}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
