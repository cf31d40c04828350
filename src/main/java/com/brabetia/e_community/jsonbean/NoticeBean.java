/*
 * Holds one page of notices parsed from the arr_info array, each with title, content and regtime
 * text, and makes two notices equal when all three fields match.
 */
package com.brabetia.e_community.jsonbean;

import java.util.ArrayList;

/**
 * One page of pushed notices: {arr_info:[{title, content, regtime}]}.
 */
public class NoticeBean {
	private ArrayList<Notice> arr_info;

	public ArrayList<Notice> getArr_info() {
		return arr_info;
	}

	public static class Notice {
		private String title;
		private String content;
		private String regtime;

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getRegtime() {
			return regtime;
		}

		// 同一条通知：标题、内容和时间都相同
		@Override
		public int hashCode() {
			// Hashes the same "|"-joined text that equals compares, so equal notices always share
			// a hash and a set keeps one copy of a repeated notice.
			return (title + "|" + content + "|" + regtime).hashCode();
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Notice)) {
				return false;
			}
			Notice n = (Notice) o;
			return (title + "|" + content + "|" + regtime).equals(n.title + "|" + n.content + "|" + n.regtime);
		}
	}
}
