/*
 * Keeps the third password field to one character: a second character is moved into the fourth
 * field along with focus, and clearing the field sends focus back to the second.
 */
package com.brabetia.e_community.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class ThirdDigitWatcher implements TextWatcher {
	final PayPasswordDialog dialog;

	ThirdDigitWatcher(PayPasswordDialog payPasswordDialog) {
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
		// For "90", "9" stays here and "0" goes to the fourth field; only index 1 is carried, so
		// any later characters are dropped.
		if (dialog.digit3.getText().toString().length() > 1) {

			String str = dialog.digit3.getText().toString().substring(0, 1);
			String nextDigit = dialog.digit3.getText().toString().substring(1, 2);
			// This setText runs the watcher again with length 1, which matches neither branch.
			dialog.digit3.setText(str);
			dialog.digit4.setText(nextDigit);
			dialog.digit3.setFocusable(false);
			dialog.digit4.setFocusable(true);
			dialog.digit4.setFocusableInTouchMode(true);
			dialog.digit4.requestFocus();
			dialog.digit4.findFocus();
			dialog.digit4.setSelection(1);
		} else if (dialog.digit3.getText().toString().length() == 0) {
			// Once the field is emptied, focus moves to the second field with the cursor after its
			// character.
			dialog.digit3.setFocusable(false);

			dialog.digit2.setFocusable(true);
			dialog.digit2.setFocusableInTouchMode(true);
			dialog.digit2.requestFocus();
			dialog.digit2.findFocus();
			dialog.digit2.setSelection(1);
		}
	}

}
