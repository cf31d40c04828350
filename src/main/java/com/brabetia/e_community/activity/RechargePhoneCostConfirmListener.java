/*
 * Confirm button of the phone top-up dialog. It closes the dialog and builds a map: user_type from
 * preferences (default "1"), plus mobile and minutes from the inputs. The map goes to the
 * presenter's topUpPhone.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

class RechargePhoneCostConfirmListener implements DialogInterface.OnClickListener {
	final RechargePhoneCostActivity activity;

	RechargePhoneCostConfirmListener(RechargePhoneCostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Map<String, String> map = new HashMap<String, String>();
		map.put("user_type",
				activity.preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
		// The inputs are passed as typed, with no checks here.
		map.put("mobile", activity.phoneInput.getText().toString());
		map.put("minutes", activity.minutesInput.getText().toString());
		activity.presenter.topUpPhone(map);
	}
}
