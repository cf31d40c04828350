/*
 * Gson type token for a BaseBean whose info is a Goods page holding an ArrayList of GoodInfoBean,
 * used by GoodsLoadMoreCallback's second parse.
 */
package com.brabetia.e_community.request;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.jsonbean.Goods;

import java.util.ArrayList;

class GoodsPageTypeToken extends TypeToken<BaseBean<Goods<ArrayList<GoodInfoBean>>>> {
	final GoodsLoadMoreCallback owner;

	GoodsPageTypeToken(GoodsLoadMoreCallback owner) {
		this.owner = owner;
	}
}
