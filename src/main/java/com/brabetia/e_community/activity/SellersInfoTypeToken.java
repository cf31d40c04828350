/*
 * Gson type token for a BaseBean wrapping Sellers_infoBean, so SellersInfoCallback can cast
 * getInfo to that type.
 */
package com.brabetia.e_community.activity;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.Sellers_infoBean;

class SellersInfoTypeToken extends TypeToken<BaseBean<Sellers_infoBean>>{
	final SellersInfoCallback sellersInfoCallback;
	
	SellersInfoTypeToken(SellersInfoCallback sellersInfoCallback){
		super();
		this.sellersInfoCallback = sellersInfoCallback;
	}
}
