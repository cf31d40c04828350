/*
 * Merges a parsed page of notices into the activity's list, refreshes the adapter and ends the
 * loading state.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.NoticeBean;
import com.brabetia.e_community.request.ApiRequest.InfoCallback;
import com.brabetia.e_community.json.JsonParser;

class NoticeListCallback implements InfoCallback {

	final NoticeHistoryActivity activity;

	NoticeListCallback(NoticeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String info) {
		NoticeBean bean = JsonParser.fromJson(info, new NoticeBeanTypeToken(
				this).getType());
		// A page number of 2 or less counts as a fresh first page, so the list is cleared and
		// paging is enabled again.
		if (this.activity.pageNumber <= 2) {
			this.activity.notices.clear();
			this.activity.hasMore = true;
		} else {
			// Later pages first remove entries equal to incoming ones, so overlapping notices are
			// not listed twice.
			this.activity.notices.removeAll(bean.getArr_info());
		}
		this.activity.notices.addAll(bean.getArr_info());
		// An empty page marks the end, and further loads stop.
		if (bean.getArr_info().isEmpty()) {
			this.activity.showToast("没有更多!");
			this.activity.hasMore = false;
		}
		this.activity.adapter.notifyDataSetChanged();
		this.activity.finishLoading();
	}

}
