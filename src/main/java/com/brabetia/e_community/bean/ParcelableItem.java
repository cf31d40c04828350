/*
 * Plain holder for one followed member or fan, filled through its setters. Only the member id (via
 * getData), the nickname and the picture can be read back; loginName, sign, focus and bfocus are
 * write-only here.
 */
package com.brabetia.e_community.bean;

/**
 * A followed member or fan; memberId holds the member's nid.
 */
public class ParcelableItem {
	private String memberId;
	private String loginName;
	private String nickname;
	private String sign;
	private String picture;
	private String focus;
	private String bfocus;

	// 会员id
	public String getData() {
		return memberId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getPicture() {
		return picture;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setFocus(String focus) {
		this.focus = focus;
	}

	public void setBfocus(String bfocus) {
		this.bfocus = bfocus;
	}
}
