package com.brabetia.e_community.bean;

import java.io.Serializable;

/**
 * A small record with an id and four text slots, used for contacts, pictures, areas and the like.
 * Ledger records keep their summary (demo) in str1, time in str2 and amount or points in str3.
 */
public class HelperPoSort implements Serializable {
	private String id;
	private String str1;
	private String str2;
	private String str3;
	private String str4;

	public HelperPoSort() {
	}

	public HelperPoSort(String id, String str1, String str2, String str3, String str4) {
		this.id = id;
		this.str1 = str1;
		this.str2 = str2;
		this.str3 = str3;
		this.str4 = str4;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrderId(String orderId) {
		this.id = orderId;
	}

	public String getStr1() {
		return str1;
	}

	public void setStr1(String str1) {
		this.str1 = str1;
	}

	public String getDescription() {
		return str1;
	}

	public void setDemo(String demo) {
		this.str1 = demo;
	}

	public String getStr2() {
		return str2;
	}

	public void setStr2(String str2) {
		this.str2 = str2;
	}

	public String getDate() {
		return str2;
	}

	public void setRegtime(String regtime) {
		this.str2 = regtime;
	}

	public void setRegTime(String regTime) {
		this.str2 = regTime;
	}

	public String getStr3() {
		return str3;
	}

	public void setStr3(String str3) {
		this.str3 = str3;
	}

	public String getTotals() {
		return str3;
	}

	public void setAmount(String amount) {
		this.str3 = amount;
	}

	public void setPoint(String point) {
		this.str3 = point;
	}

	public String getStr4() {
		return str4;
	}

	public void setStr4(String str4) {
		this.str4 = str4;
	}

	public void setType(String type) {
		this.str4 = type;
	}
}
