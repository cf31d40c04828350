/*
 * Watches the first of the six payment-password fields; unlike the later watchers, it has no
 * branch for an emptied field, since no field comes before it.
 */
package com.brabetia.e_community.dialog;

import android.text.Editable;
import android.text.TextWatcher;

// Keeps one character in the field and moves any extra one into the next field.
class FirstDigitWatcher implements TextWatcher {
	final PayPasswordDialog dialog;

	FirstDigitWatcher(PayPasswordDialog payPasswordDialog) {
		dialog = payPasswordDialog;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// For "12", "1" stays here and "2" is written into the second field after focus has moved
		// there; only index 1 is carried.
		if (dialog.digit1.getText().toString().length() > 1) {
			String str = dialog.digit1.getText().toString().substring(0, 1);
			String nextDigit = dialog.digit1.getText().toString().substring(1, 2);
			// Setting this field's text runs the watcher again with length 1, which does nothing.
			dialog.digit1.setText(str);
			dialog.digit1.setFocusable(false);
			dialog.digit2.setFocusable(true);
			dialog.digit2.setFocusableInTouchMode(true);
			dialog.digit2.requestFocus();
			dialog.digit2.findFocus();
			dialog.digit2.setText(nextDigit);
			dialog.digit2.setSelection(1);
		}
	}
}
