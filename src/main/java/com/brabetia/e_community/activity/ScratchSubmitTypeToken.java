package com.brabetia.e_community.activity;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Passed to JsonParser.fromJson via getType() to parse the submit reply as BaseBean.
 */
class ScratchSubmitTypeToken extends TypeToken<BaseBean> {

	final ScratchSubmitCallback callback;

	ScratchSubmitTypeToken(ScratchSubmitCallback callback) {
		this.callback = callback;
	}

}
