/*
 * Date and duration formatting, plus a process-wide rate limiter in which all callers share one
 * lastTickMillis.
 */
package com.brabetia.e_community.utils;

import java.util.Calendar;

public class TimeUtils {
	private static long lastTickMillis;

	public static String getTodayDate() {
		Calendar cal = Calendar.getInstance();
		int month = cal.get(Calendar.MONTH);
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		// Calendar.MONTH 从0开始
		return ((month + 1) + "月" + day + "日");
	}
	
	public static String formatDuration(int totalSeconds) {

		if (totalSeconds < 0) {
			return null;
		}
		// Hours are not wrapped at 24: 90061 seconds gives "25:01:01". Negative input returns
		// null.
		int hour = totalSeconds / 3600;
		int minute = totalSeconds % 3600 / 60;
		int second = totalSeconds % 60;
		
		StringBuilder sb = new StringBuilder();

		sb.append(CountdownUtils.twoDigits(hour)).append(":").append(CountdownUtils.twoDigits(minute)).append(":")
				.append(CountdownUtils.twoDigits(second));
		return sb.toString();
	}

	public static boolean isIntervalElapsed(int intervalInSeconds) {
		// An interval below 1 resets the timestamp to 0, so the next positive-interval call also
		// returns true. The very first call returns true as well.
		if (intervalInSeconds < 1) {
			lastTickMillis = 0;
			return true;
		}
		if (System.currentTimeMillis() - lastTickMillis > intervalInSeconds * 1000) {
			lastTickMillis = System.currentTimeMillis();
			return true;
		}
		return false;
	}
}
