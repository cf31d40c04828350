/*
 * Keeps the second password field to one character: a second character is moved into the third
 * field along with focus, and clearing the field sends focus back to the first.
 */
package com.brabetia.e_community.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class SecondDigitWatcher implements TextWatcher {
	final PayPasswordDialog dialog;

	SecondDigitWatcher(PayPasswordDialog payPasswordDialog) {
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
		// For "45", "4" stays here and "5" is put in the third field; only index 1 is carried, so
		// a third pasted character is dropped.
		if (dialog.digit2.getText().toString().length() > 1) {
			String str = dialog.digit2.getText().toString().substring(0, 1);
			String nextDigit = dialog.digit2.getText().toString().substring(1, 2);

			// This setText runs the watcher again with length 1, which matches neither branch; the
			// third field's watcher likewise sees one character and does nothing.
			dialog.digit2.setText(str);
			dialog.digit3.setText(nextDigit);
			dialog.digit2.setFocusable(false);
			dialog.digit3.setFocusable(true);
			dialog.digit3.setFocusableInTouchMode(true);

			dialog.digit3.requestFocus();
			dialog.digit3.findFocus();
			dialog.digit3.setSelection(1);
		} else if (dialog.digit2.getText().toString().length() == 0) {
			// Once the field is emptied, focus goes to the first field with the cursor after its
			// character, so further deletes act there.
			dialog.digit2.setFocusable(false);
			dialog.digit1.setFocusable(true);
			dialog.digit1.setFocusableInTouchMode(true);
			dialog.digit1.requestFocus();
			dialog.digit1.findFocus();
			dialog.digit1.setSelection(1);
		}
	}
}
