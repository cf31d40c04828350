/*
 * Three callback methods whose bodies do nothing, ready to be overridden.
 */
package com.brabetia.e_community.database;

public class EmptyCallbacks {
	public void onFirst() {
	}

	public void onSecond() {
	}

	public void onThird() {
	}
}
