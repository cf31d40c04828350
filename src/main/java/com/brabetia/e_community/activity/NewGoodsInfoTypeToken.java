/*
 * Gson type token for a BaseBean carrying NewGoodsInfo, which NewGoodsListCallback uses to parse
 * the goods list.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.NewGoodsInfo;

class NewGoodsInfoTypeToken extends com.google.gson.reflect.TypeToken<BaseBean<NewGoodsInfo>> {

	final NewGoodsListCallback callback;

	NewGoodsInfoTypeToken(NewGoodsListCallback callback) {
		super();
		this.callback = callback;
	}
}
