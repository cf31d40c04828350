package com.brabetia.e_community.request;

import com.b.a.c.a_2;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * The raw BaseBean type is enough to read status and error before the full parse.
 */
class GoodsRefreshTypeToken extends a_2<BaseBean> {
	final GoodsRefreshCallback owner;

	GoodsRefreshTypeToken(GoodsRefreshCallback owner) {
		this.owner = owner;
	}
}
