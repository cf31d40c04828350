/*
 * A single bean shared by several kinds of list row, holding every value as a string. Several
 * fields have more than one accessor so each source can use its own name: id is also written by
 * setOrderId, setGoodsId and setItemId and read as getTid or getTitleId; nickname doubles as the
 * friend name; content doubles as the title; and regTime is read as getDate or getPublishTime.
 * Every alias writes the same field, so a row keeps only one meaning per slot.
 */
package com.brabetia.e_community.bean;

import java.io.Serializable;

/**
 * One row of a list: an order, an ordered or exchange goods item, a comment or a second-hand entry.
 * A comment keeps its author in nickname (the friend_name column), its text in content (the title
 * column) and its post's id in id (the title_id column).
 */
public class OrderItem implements Serializable {
	private String id;
	private String name;
	private String nickname;
	private String content;
	private String regTime;
	private String status;
	private String extra;
	private String discount;
	private String picture;
	private String bigPicture;
	private String nums;
	private String price;
	private String unit;
	private String logistics;
	private String total;
	private String phone;
	private String degree;
	private String condition;

	public String getId() {
		return id;
	}

	public String getTid() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOrderId(String orderId) {
		this.id = orderId;
	}

	public void setGoodsId(String goodsId) {
		this.id = goodsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getFriendName() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setFriendName(String friendName) {
		this.nickname = friendName;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.content = title;
	}

	// 评论所属帖子的id即id
	public String getTitleId() {
		return id;
	}

	public void setItemId(String itemId) {
		this.id = itemId;
	}

	public String getDate() {
		return regTime;
	}

	public String getPublishTime() {
		return regTime;
	}

	/**
	 * setRegTime and setRegtime differ only in letter case, and both fill regTime.
	 */
	public void setRegTime(String regTime) {
		this.regTime = regTime;
	}

	public void setRegtime(String regtime) {
		this.regTime = regtime;
	}

	/**
	 * status, bigPicture and logistics have setters only; no method of this class reads them back.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setBigPicture(String bigPicture) {
		this.bigPicture = bigPicture;
	}

	public String getNums() {
		return nums;
	}

	public void setNums(String nums) {
		this.nums = nums;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	/**
	 * phone, degree and condition have getters only. No method of this class sets them, so on an
	 * instance filled through these setters they stay null.
	 */
	public String getPhone() {
		return phone;
	}

	public String getDegree() {
		return degree;
	}

	public String getCondition() {
		return condition;
	}
}
