package com.brabetia.e_community.jsonbean;

/**
 * The reply envelope {status, info, error}: status 2 is success, info carries the payload and
 * error the server's message (also on success).
 */
public class BaseBean<T> {
	private int status;
	private T info;
	private String error;

	public BaseBean(int status, T info, String error) {
		this.status = status;
		this.info = info;
		this.error = error;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public T getInfo() {
		return info;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
