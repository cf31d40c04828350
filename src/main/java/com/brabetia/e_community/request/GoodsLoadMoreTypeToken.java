/*
 * Gson type token for a raw BaseBean, used by GoodsLoadMoreCallback to read a reply's status
 * first.
 */
package com.brabetia.e_community.request;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;

class GoodsLoadMoreTypeToken extends TypeToken<BaseBean> {
	final GoodsLoadMoreCallback owner;

	GoodsLoadMoreTypeToken(GoodsLoadMoreCallback owner) {
		this.owner = owner;
	}
}
