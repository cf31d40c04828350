/*
 * Handles the notice confirm button: it clears the saved push message, marks the notice closed,
 * runs any confirm callback and then dismisses.
 */
package com.brabetia.e_community.dialog;

import android.content.SharedPreferences;
import android.view.View;

/**
 * 通知点击确认事件
 * 
 */

class NoticeConfirmListener implements View.OnClickListener {

	final NoticeDialog dialog;

	NoticeConfirmListener(NoticeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Without prefs, both the stored message and the static dismissed flag are left as they
		// are.
		if (dialog.prefs != null) {
			SharedPreferences.Editor editor = dialog.prefs.edit();
			editor.putString("E_COMMUNITY_PUSH_MESSAGE", "");
			editor.commit();
			NoticeDialog.dismissed = true;
		}
		if (dialog.onConfirm != null)
			dialog.onConfirm.run();
		dialog.dismiss();
	}

}
