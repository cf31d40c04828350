/*
 * Watches the last password field: emptying it sends focus back to the fifth field, while extra
 * characters stay, since there is no next field to spill into.
 */
package com.brabetia.e_community.dialog;

import android.text.Editable;
import android.text.TextWatcher;

class SixthDigitWatcher implements TextWatcher {
	final PayPasswordDialog dialog;

	SixthDigitWatcher(PayPasswordDialog payPasswordDialog) {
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
		if (dialog.digit6.getText().toString().length() > 1) {
		} else if (dialog.digit6.getText().toString().length() == 0) {
			// Focus goes to the fifth field with the cursor after its character, so deleting
			// continues backwards.
			dialog.digit6.setFocusable(false);

			dialog.digit5.setFocusable(true);
			dialog.digit5.setFocusableInTouchMode(true);
			dialog.digit5.requestFocus();
			dialog.digit5.findFocus();
			dialog.digit5.setSelection(1);
		}
	}

}
