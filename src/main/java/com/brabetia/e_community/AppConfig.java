package com.brabetia.e_community;

/**
 * app 配置
 */
public final class AppConfig {

	/**
	 * 调试模式
	 */
	public static final boolean DEBUG = true;

}
