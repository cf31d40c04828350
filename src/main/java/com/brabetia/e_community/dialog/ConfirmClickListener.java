/*
 * Handles the confirm button of the payment-password dialog: it joins the six digit fields in
 * order, hashes them with CommonUtils.md5, and hands the hash to the listener and to the handler
 * set on the dialog.
 */
package com.brabetia.e_community.dialog;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brabetia.e_community.config.CommonUtils;

class ConfirmClickListener implements View.OnClickListener {
	final PayPasswordDialog dialog;

	ConfirmClickListener(PayPasswordDialog payPasswordDialog) {
		dialog = payPasswordDialog;
	}

	@Override
	public void onClick(View v) {
		// Only the sixth field is tested; when it is empty, a toast asks for the password and the
		// dialog stays open.
		if (dialog.digit6.getText().toString().length() < 1) {
			Toast.makeText(dialog.context, "请输入六位支付密码", Toast.LENGTH_LONG).show();
		} else {

			Message msg = new Message();
			// Receivers of the handler message tell it apart by what == 125; obj holds the same
			// hash string that is given to the listener.
			msg.what = 125;

			msg.obj = CommonUtils.md5(dialog.digit1.getText().toString() + dialog.digit2.getText().toString()
					+ dialog.digit3.getText().toString() + dialog.digit4.getText().toString()
					+ dialog.digit5.getText().toString() + dialog.digit6.getText().toString());
			if (dialog.passwordListener != null) {
				dialog.passwordListener.onPasswordEntered(msg.obj.toString());
			}
			if (dialog.handler != null) {
				dialog.handler.sendMessage(msg);
			}
			dialog.dismiss();
		}
	}
}
