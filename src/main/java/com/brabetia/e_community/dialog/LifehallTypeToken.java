/*
 * A Gson TypeToken subclass that captures Lifehall_InfoBean as the target type for parsing the
 * lifehall response.
 */
package com.brabetia.e_community.dialog;

import com.brabetia.e_community.jsonbean.Lifehall_InfoBean;

class LifehallTypeToken extends com.google.gson.reflect.TypeToken<Lifehall_InfoBean> {
	final LifehallLoadCallback callback;

	LifehallTypeToken(LifehallLoadCallback lifehallLoadCallback) {
		super();

		callback = lifehallLoadCallback;

	}
}
