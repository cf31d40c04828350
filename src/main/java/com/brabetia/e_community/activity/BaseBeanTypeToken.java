/*
 * Gson type token for a plain BaseBean, so NewGoodsLoadCallback can read a reply's status first.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.BaseBean;

class BaseBeanTypeToken extends com.google.gson.reflect.TypeToken<BaseBean> {

	final NewGoodsLoadCallback callback;

	BaseBeanTypeToken(NewGoodsLoadCallback callback) {
		this.callback = callback;
	}

}
