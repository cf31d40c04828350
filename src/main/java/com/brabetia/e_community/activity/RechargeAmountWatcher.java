/*
 * Keeps RechargeActivity's preset-amount radio buttons in step with the typed amount. After each
 * edit, the input text is compared with "50", "100", "200" and "500", and the matching radio is
 * checked. Any other text, including empty text or "050", unchecks all four.
 */
package com.brabetia.e_community.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeAmountWatcher implements TextWatcher {
	final RechargeActivity activity;

	RechargeAmountWatcher(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads moneyInput, not the Editable argument, and matches strings exactly, so "50.0"
		// selects nothing. The other two callbacks are empty.
		if (activity.moneyInput.getText().toString().equals("50")) {
			activity.fiftyRadio.setChecked(true);
		} else if (activity.moneyInput.getText().toString().equals("100")) {
			activity.hundredRadio.setChecked(true);
			activity.hundredRadio.setChecked(true);
		} else if (activity.moneyInput.getText().toString().equals("200")) {
			activity.twoHundredRadio.setChecked(true);
			activity.twoHundredRadio.setChecked(true);
		} else if (activity.moneyInput.getText().toString().equals("500")) {
			activity.fiveHundredRadio.setChecked(true);
			activity.fiveHundredRadio.setChecked(true);
		} else {
			activity.fiftyRadio.setChecked(false);
			activity.hundredRadio.setChecked(false);
			activity.twoHundredRadio.setChecked(false);
			activity.fiveHundredRadio.setChecked(false);
		}
	}

}
