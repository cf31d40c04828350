package com.brabetia.e_community.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A life-circle post: str1 text, str2 time, str3 the poster's member id, str4 head picture, str6
 * nickname; sortList holds the pictures (str1 = path) and hps the comments.
 */
public class HelperPoList implements Serializable {
	private String id;
	private String str1;
	private String str2;
	private String str3;
	private String str4;
	private String str6;
	private List<HelperPoSort> sortList;
	private List<OrderItem> hps;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getStr1() {
		return str1;
	}

	public void setStr1(String str1) {
		this.str1 = str1;
	}

	public String getStr2() {
		return str2;
	}

	public void setStr2(String str2) {
		this.str2 = str2;
	}

	public String getStr3() {
		return str3;
	}

	public void setStr3(String str3) {
		this.str3 = str3;
	}

	public String getMemberId() {
		return str3;
	}

	public String getStr4() {
		return str4;
	}

	public void setStr4(String str4) {
		this.str4 = str4;
	}

	public String getStr6() {
		return str6;
	}

	public void setStr6(String str6) {
		this.str6 = str6;
	}

	public List<HelperPoSort> getSortList() {
		return sortList;
	}

	public void setSortList(List<HelperPoSort> sortList) {
		this.sortList = sortList;
	}

	public List<OrderItem> getHps() {
		return hps;
	}

	public void setHps(List<OrderItem> hps) {
		this.hps = hps;
	}
}
