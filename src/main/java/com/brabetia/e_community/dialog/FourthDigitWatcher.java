/*
 * Keeps the fourth password field to one character: a second character is moved into the fifth
 * field along with focus, and clearing the field sends focus back to the third.
 */
package com.brabetia.e_community.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class FourthDigitWatcher implements TextWatcher {
	final PayPasswordDialog dialog;

	FourthDigitWatcher(PayPasswordDialog payPasswordDialog) {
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
		// For "58", "5" stays here and "8" goes to the fifth field; since only index 1 is carried,
		// any further characters are lost.
		if (dialog.digit4.getText().toString().length() > 1) {
			String str = dialog.digit4.getText().toString().substring(0, 1);
			String nextDigit = dialog.digit4.getText().toString().substring(1, 2);
			// This setText runs the watcher again with length 1, which matches neither branch.
			dialog.digit4.setText(str);
			dialog.digit5.setText(nextDigit);
			dialog.digit4.setFocusable(false);
			dialog.digit5.setFocusable(true);
			dialog.digit5.setFocusableInTouchMode(true);
			dialog.digit5.requestFocus();
			dialog.digit5.findFocus();
			dialog.digit5.setSelection(1);
		} else if (dialog.digit4.getText().toString().length() == 0) {
			// Once the field is emptied, focus moves to the third field with the cursor after its
			// character.
			dialog.digit4.setFocusable(false);

			dialog.digit3.setFocusable(true);
			dialog.digit3.setFocusableInTouchMode(true);
			dialog.digit3.requestFocus();
			dialog.digit3.findFocus();
			dialog.digit3.setSelection(1);
		}
	}

}
