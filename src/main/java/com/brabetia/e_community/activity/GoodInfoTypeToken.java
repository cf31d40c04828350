/*
 * Gson type token for a BaseBean wrapping Goods of GoodInfoBean, used to reparse a status-2 goods
 * reply in full.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.Goods;

class GoodInfoTypeToken extends
		com.google.gson.reflect.TypeToken<BaseBean<Goods<com.brabetia.e_community.jsonbean.GoodInfoBean>>> {
	final NewGoodsLoadCallback callback;

	GoodInfoTypeToken(NewGoodsLoadCallback callback) {
		super();
		this.callback = callback;
	}
};
