/*
 * Single-method callback that hands one int result to its caller.
 */
package com.brabetia.e_community.utils;

public interface IntCallback {
	void onResult(int value);
}
