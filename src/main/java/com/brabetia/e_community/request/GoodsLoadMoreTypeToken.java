package com.brabetia.e_community.request;

import com.b.a.c.a_2;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * The raw BaseBean type is enough to read status and error before the full parse.
 */
class GoodsLoadMoreTypeToken extends a_2<BaseBean> {
	final GoodsLoadMoreCallback owner;

	GoodsLoadMoreTypeToken(GoodsLoadMoreCallback owner) {
		this.owner = owner;
	}
}
