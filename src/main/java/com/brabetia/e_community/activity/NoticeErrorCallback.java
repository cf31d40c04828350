/*
 * Error path for notice loading: it ends the loading state, stops further paging, and toasts
 * either a fixed no-more message or the error text.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.request.ApiRequest.StringCallback;

class NoticeErrorCallback implements StringCallback {
	final NoticeHistoryActivity activity;

	NoticeErrorCallback(NoticeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String err) {
		this.activity.finishLoading();
		this.activity.hasMore = false;
		if ("".equals(err)) {
			activity.showToast("没有更多!");
		} else
			activity.showToast(err);
	}
}
