package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.json.JsonParser;

import net.tsz.afinal.http.AjaxCallBack;

/**
 * Handles the prize submit reply and hands the result to onFinish through pendingPoints.
 */
class ScratchSubmitCallback extends AjaxCallBack<String> {

	final ScratchViewListener listener;

	ScratchSubmitCallback(ScratchViewListener listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String response) {
		// A null body or one starting "<!" closes the screen instead of parsing; a restored ticket
		// stays saved for the next opening.
		if (response == null || response.startsWith("<!")) {
			listener.activity.finish();
			listener.activity.showToast("\u7cfb\u7edf\u9519\u8bef,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
			return;
		}
		// A restored ticket is removed from preferences once the server has replied, so it is
		// not sent again.
		if (listener.activity.restored) {
			listener.activity.restored = false;
			listener.activity.preferences.edit().remove("Scrath").commit();
		}
		listener.result = (BaseBean) JsonParser.fromJson(response,
				new ScratchSubmitTypeToken(this).getType());
		// Skipped while finishing. spareCount back at 1 restarts the attempt count.
		if (!listener.activity.isFinishing()) {
			listener.activity.spareCount = 1;
			listener.activity.pendingPoints = 2;
			listener.onFinish();
		}
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		// Failure sets 1, so onFinish takes the retry path and counts another attempt.
		listener.activity.pendingPoints = 1;
		listener.onFinish();
		super.onFailure(t, strMsg, errorMsg);
	}

}
