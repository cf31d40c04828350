/*
 * Keeps the fifth password field to one character: a second character is moved into the sixth
 * field along with focus, and clearing the field sends focus back to the fourth.
 */
package com.brabetia.e_community.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class FifthDigitWatcher implements TextWatcher {
	final PayPasswordDialog dialog;

	FifthDigitWatcher(PayPasswordDialog payPasswordDialog) {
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
		// Typing 7 after 3 gives "37": "3" stays here and "7" goes to the sixth field; only index
		// 1 is carried, so any further pasted characters are dropped.
		if (dialog.digit5.getText().toString().length() > 1) {
			String str = dialog.digit5.getText().toString().substring(0, 1);
			String nextDigit = dialog.digit5.getText().toString().substring(1, 2);
			// This setText runs the watcher again with length 1, which matches neither branch, so
			// it does not loop.
			dialog.digit5.setText(str);

			dialog.digit6.setText(nextDigit);
			dialog.digit5.setFocusable(false);
			dialog.digit6.setFocusable(true);
			dialog.digit6.setFocusableInTouchMode(true);
			dialog.digit6.requestFocus();
			dialog.digit6.findFocus();
			dialog.digit6.setSelection(1);

		} else if (dialog.digit5.getText().toString().length() == 0) {
			// Once the field is emptied, focus goes to the fourth field with the cursor after its
			// character, so further deletes act there.
			dialog.digit5.setFocusable(false);

			dialog.digit4.setFocusable(true);
			dialog.digit4.setFocusableInTouchMode(true);

			dialog.digit4.requestFocus();
			dialog.digit4.findFocus();
			dialog.digit4.setSelection(1);
		}
	}

}
