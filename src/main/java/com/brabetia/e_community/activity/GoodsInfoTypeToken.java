package com.brabetia.e_community.activity;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.jsonbean.Goods;

import java.util.ArrayList;

/**
 * The full generic type lets Gson build Goods holding GoodInfoBean objects rather than untyped
 * maps.
 */
class GoodsInfoTypeToken extends TypeToken<BaseBean<Goods<ArrayList<GoodInfoBean>>>>{
	final GoodsListCallback goodsListCallback;
	
	GoodsInfoTypeToken(GoodsListCallback goodsListCallback){
		super();
		this.goodsListCallback = goodsListCallback;
	}
}
