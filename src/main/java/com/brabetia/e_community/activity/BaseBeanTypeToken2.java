package com.brabetia.e_community.activity;

import com.b.a.c.a_2;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Passed to JsonParser.fromJson via b() to parse the submit reply as BaseBean.
 */
class BaseBeanTypeToken2 extends a_2<BaseBean> {

	final ScratchSubmitCallback callback;

	BaseBeanTypeToken2(ScratchSubmitCallback callback) {
		this.callback = callback;
	}

}
