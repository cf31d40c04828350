/*
 * Gson type token for a raw BaseBean, used to read only the status before the typed parse.
 */
package com.brabetia.e_community.activity;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;

class GoodsListTypeToken extends TypeToken<BaseBean>{
	final GoodsListCallback goodsListCallback;
	
	GoodsListTypeToken(GoodsListCallback goodsListCallback){
		super();
		this.goodsListCallback = goodsListCallback;
	}
}
