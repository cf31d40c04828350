package com.brabetia.e_community.activity;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.ScratchBean;

/**
 * Passed to JsonParser.fromJson via getType() to parse the loaded ticket as BaseBean<ScratchBean>.
 */
class ScratchLoadTypeToken extends TypeToken<BaseBean<ScratchBean>> {

	final ScratchLoadCallback callback;

	ScratchLoadTypeToken(ScratchLoadCallback callback) {
		this.callback = callback;
	}

}
