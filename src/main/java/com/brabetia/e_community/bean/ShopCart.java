package com.brabetia.e_community.bean;

/**
 * One cart line. discount is the price paid per unit (getPrice in the cart adapters) and price the
 * list price (getMarketPrice); num is the quantity and isSelect "1" when the line is chosen.
 */
public class ShopCart {
	private String gid;
	private String title;
	private String price;
	private String discount;
	private String picture;
	private String unit;
	private String unitNum;
	private String total;
	private String cartOrderId;
	private String num;
	private String isSelect;

	public ShopCart() {
	}

	/**
	 * type and providerNums have no slot here; select 1 marks the line as chosen.
	 */
	public ShopCart(String gid, String title, String price, String discount, String picture, String unit,
			String unitNum, String type, String providerNums, String total, String num, String cartOrderId,
			int select) {
		this.gid = gid;
		this.title = title;
		this.price = price;
		this.discount = discount;
		this.picture = picture;
		this.unit = unit;
		this.unitNum = unitNum;
		this.total = total;
		this.num = num;
		this.cartOrderId = cartOrderId;
		this.isSelect = "" + select;
	}

	public String getGid() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getName() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return discount;
	}

	public String getMarketPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUnitNum(String unitNum) {
		this.unitNum = unitNum;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setCartOrderId(String cartOrderId) {
		this.cartOrderId = cartOrderId;
	}

	public String getNum() {
		return num;
	}

	public String getNumber() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getIsSelect() {
		return isSelect;
	}

	public void setIsSelect(String isSelect) {
		this.isSelect = isSelect;
	}
}
