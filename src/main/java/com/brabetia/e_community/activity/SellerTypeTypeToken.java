/*
 * Gson type token for a BaseBean wrapping a Seller_TypeBean, so getInfo yields a typed
 * Seller_TypeBean instead of a generic map.
 */
package com.brabetia.e_community.activity;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.Seller_TypeBean;

class SellerTypeTypeToken extends TypeToken<BaseBean<Seller_TypeBean>> {
	final SellerTypeCallback sellerTypeCallback;
	
	SellerTypeTypeToken(SellerTypeCallback sellerTypeCallback){
		super();
		this.sellerTypeCallback = sellerTypeCallback;
	}
}
