/*
 * Shows a modal alert with a single confirm button, keeping at most one such alert open across all
 * helper instances through a static reference.
 */
package com.brabetia.e_community.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class MessageDialogHelper {
	private static AlertDialog currentDialog;

	public void showMessage(Context context, String message) {
		showMessageWithCallback(context, message, null);
	}

	public void showMessageWithCallback(Context context, String message, Runnable callback) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		builder.setMessage(message);
		builder.setTitle("提示");
		// Back presses do not close the alert; the button does, and it then runs the callback.
		builder.setCancelable(false);
		builder.setPositiveButton("确定", new AlertClickListener(this, callback));

		// An alert that is still open is dismissed before the new one replaces it in the static
		// field.
		if (currentDialog != null) {
			currentDialog.dismiss();
			currentDialog = null;
		}
		currentDialog = builder.create();
		currentDialog.show();
	}
}
