/*
 * Turns a reference time in milliseconds plus a countdown length in seconds (SetTime) into the
 * seconds still left, then splits that into days, hours, minutes and seconds (ETime) for display.
 * goodStateWithMargin and saleState reuse the same arithmetic on a GoodInfoBean's currenttime and
 * start/end seconds to classify it as 0, 1 or 2.
 */
package com.brabetia.e_community.utils;

import com.brabetia.e_community.jsonbean.GoodInfoBean;

public class CountdownUtils {
	public static final int SECONDS_PER_DAY = 60*60*24;

	/**
	 * 根据某个时间点的秒数设置倒计时setTime
	 */
	public static ETime toETime(SetTime setTime) {
		if (setTime == null) {
			return new ETime();
		}
		final int secondsLeft = secondsLeft(setTime);
		if (secondsLeft < 0) {
			return new ETime();
		}
		// Example: 90061 seconds left gives day 1, and the remainder 3661 gives hour 1, minute 1,
		// second 1. ETime's constructor takes hour before day.
		final int day = (secondsLeft / SECONDS_PER_DAY);
		final int hour = (secondsLeft%SECONDS_PER_DAY)/60/60;
		final int minute = (secondsLeft%SECONDS_PER_DAY)%3600/60;
		final int second = (secondsLeft%SECONDS_PER_DAY)%3600%60;

		return new ETime(hour, day, minute, second);
	}
	
	public static int secondsLeft(SetTime setTime) {
		// A negative reference time is clamped to 0 inside the passed SetTime itself, so the
		// caller's object changes.
		if (setTime.getTime < 0)
			setTime.getTime = 0;
		
		// Example: seconds 60 with getTime 15000 ms ago gives 60 - 15 = 45. The result turns
		// negative once the countdown has passed.
		final int secondsSinceServerTime =  (int) (System.currentTimeMillis() - setTime.getTime)/1000;
		return setTime.seconds - secondsSinceServerTime;
	}
	
	
	public static int goodState(GoodInfoBean info){
		return goodStateWithMargin(info, 0);
	}
	
	public static int goodStateWithMargin(GoodInfoBean info, int margin){
		// timeUsed is the seconds elapsed beyond start_seconds. A negative value means the start
		// is still ahead (0), a value up to end_seconds plus margin gives 1, and anything beyond
		// gives 2. Example: start 100, end 45, 150 s elapsed gives timeUsed 50, which is 2 with
		// margin 0 but 1 with margin 8.
		final int timeUsed = - secondsLeftFrom(info.currenttime, info.getStart_seconds());
		if (timeUsed < 0)
			return 0;
		
		if (timeUsed <= info.getEnd_seconds() + margin)
			return 1;
		else
			return 2;
	}
	
	public static int saleState(GoodInfoBean info){
		// A start_seconds of -5 or lower returns 2 without reading the clock.
		if (info.getStart_seconds() <= -5) {
			return 2;
		} else {
			return goodStateWithMargin(info, 8);
		}
	}

	public static int secondsLeftFrom(long millis, int seconds) {
		return secondsLeft(new SetTime(millis, seconds));
	}
	
	/**
	 * Pads 0 to 9 to two characters, e.g. 7 becomes "07"; 10 and above come back as plain decimal.
	 */
	public static String twoDigits(int num){
		if (num < 10)
			return "0" +num;
		else 
			return "" + num;
	}
	
	public static class ETime {
		private int hour;
		private int day;
		private int minute;
		private int second;

		public ETime(int hour, int day, int minute, int second) {
			this.hour = hour;
			this.day = day;
			this.minute = minute;
			this.second = second;
		}

		public ETime() {
			hour = 0;
			day = 0;
			minute = 0;
			second = 0;
		}
		
		public String getHourText(){
			return twoDigits(hour);
		}
		
		public void setHour(int hour) {
			this.hour = hour;
		}

		public int getDay() {
			return day;
		}

		public void setDay(int day) {
			this.day = day;
		}

		public String getMinuteText(){
			return twoDigits(minute);
		}
		
		public void setMinute(int minute) {
			this.minute = minute;
		}

		public String getSecondText(){
			return twoDigits(second);
		}
		
		public void setSecond(int second) {
			this.second = second;
		}

		@Override
		public String toString() {
			return "ETime [hour=" + hour + ", day=" + day + ", minute="
					+ minute + ", second=" + second + "]";
		}

	}

	public static class SetTime {
		private long getTime;// 毫秒
		private int seconds = 0; // 秒

		public SetTime(long time, int second) {
			this.getTime = time;
			this.seconds = second;
		}
		
		public long getStartMillis() {
			return getTime;
		}

		public void setStartMillis(int getTime) {
			this.getTime = getTime;
		}

		public int getSeconds() {
			return seconds;
		}

		public void setSeconds(int seconds) {
			this.seconds = seconds;
		}

		@Override
		public String toString() {
			return "SetTime [getTime=" + getTime + ", getSecond=" + seconds
					+ "]";
		}
		
	}
}
