/*
 * Gson type token for a raw BaseBean, used by GoodsRefreshCallback to check a reply's status.
 */
package com.brabetia.e_community.request;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;

class GoodsRefreshTypeToken extends TypeToken<BaseBean> {
	final GoodsRefreshCallback owner;

	GoodsRefreshTypeToken(GoodsRefreshCallback owner) {
		this.owner = owner;
	}
}
