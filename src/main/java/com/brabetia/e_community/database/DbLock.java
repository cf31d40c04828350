/*
 * Supplies the single object that database code synchronizes on, so one operation runs at a time.
 */
package com.brabetia.e_community.database;

/**
 * 添加锁，防止数据库并发操作
 */

public class DbLock {
	private static DbLock instance;

	public static DbLock getInstance() {
		if (instance == null) {
			instance = new DbLock();
		}
		return instance;
	}
}
