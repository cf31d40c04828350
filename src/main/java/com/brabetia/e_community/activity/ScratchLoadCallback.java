/*
 * HTTP callback for loading a scratch ticket. A null body or one starting with "<!" closes
 * ScratchActivity with an error toast. Otherwise the scratch view is stopped, the reply is parsed
 * into activity.result and then shown. On failure it sets started, which ScratchTimeoutTask checks
 * before it reloads.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.json.JsonParser;

import net.tsz.afinal.http.AjaxCallBack;

class ScratchLoadCallback extends AjaxCallBack<String> {

	final ScratchActivity activity;

	ScratchLoadCallback(ScratchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		if (response == null || response.startsWith("<!")) {
			activity.finish();
			activity.showToast("\u7cfb\u7edf\u9519\u8bef,\u8bf7\u7a0d\u540e\u91cd\u8bd5");
			return;
		}
		activity.scratchView.setStart(false);
		activity.result = (BaseBean) JsonParser.fromJson(response,
				new ScratchLoadTypeToken(this).getType());
		activity.showResult();
	}

	@Override
	public void onFailure(Throwable t, int strMsg, String errorMsg) {
		activity.started = true;
		super.onFailure(t, strMsg, errorMsg);
	}

}
