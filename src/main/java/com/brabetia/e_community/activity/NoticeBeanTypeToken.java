/*
 * Gson type token for NoticeBean, used by NoticeListCallback to parse a page of notices.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.NoticeBean;

class NoticeBeanTypeToken extends com.google.gson.reflect.TypeToken<NoticeBean> {

	final NoticeListCallback callback;

	NoticeBeanTypeToken(NoticeListCallback callback) {
		this.callback = callback;
	}
}
