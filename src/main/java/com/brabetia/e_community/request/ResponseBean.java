/*
 * A BaseBean whose status and error can be overwritten from another bean while its payload stays;
 * the one-argument form starts at status 0.
 */
package com.brabetia.e_community.request;

import com.brabetia.e_community.jsonbean.BaseBean;

public class ResponseBean<T> extends BaseBean<T> {
	public ResponseBean(final T object) {
		super(0, object, "");
	}
	public ResponseBean(final int status, final T object, final String error) {
		super(status, object, error);
	}


	public void copyStatusAndError(final BaseBean<?> baseBean){
		setStatus(baseBean.getStatus());
		setError(baseBean.getError());
	}

}
