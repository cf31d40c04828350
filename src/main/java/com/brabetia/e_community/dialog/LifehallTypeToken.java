package com.brabetia.e_community.dialog;

import com.brabetia.e_community.jsonbean.Lifehall_InfoBean;

class LifehallTypeToken extends com.b.a.c.a_2<Lifehall_InfoBean> {
	final LifehallLoadCallback callback;

	LifehallTypeToken(LifehallLoadCallback lifehallLoadCallback) {
		super();

		callback = lifehallLoadCallback;

	}
}
