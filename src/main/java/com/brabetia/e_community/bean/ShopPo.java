/*
 * Carries one goods item's strings between screens and lists, filled either by the full
 * constructor or by the setters. Several getters rename fields for their callers: getId and
 * getGoodsId both return gid, getDiscountPrice returns discount, and getMinCount, getSalesCount
 * and getRemark return unitNum, nums and logistics. Parceling writes the fourteen stored fields as
 * one string array, and createFromParcel rebuilds the item through the same constructor.
 */
package com.brabetia.e_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goods item in lists and on the detail screen, handed between screens as the "shop" extra.
 * The sale price is discount, unit_num is the smallest quantity to buy, nums the number sold,
 * logistics the delivery or pickup remark and url the detail page.
 */
public class ShopPo implements Parcelable {
	private String gid;
	private String name;
	private String price;
	private String discount;
	private String picture;
	private String bigPicture;
	private String unit;
	private String unitNum;
	/**
	 * goodsNew and type are written by the constructor and setters, but no getter reads them; they
	 * only travel along when parceled.
	 */
	private String goodsNew;
	private String nums;
	private String logistics;
	private String type;
	private String url;
	private String shareUrl;

	public ShopPo() {
	}

	/**
	 * orderById and flag have no slot in this bean.
	 */
	public ShopPo(String gid, String name, String price, String discount, String picture, String bigPicture,
			String unit, String unitNum, String goodsNew, String nums, String logistics, String type,
			String orderById, String flag, String url, String shareUrl) {
		this.gid = gid;
		this.name = name;
		this.price = price;
		this.discount = discount;
		this.picture = picture;
		this.bigPicture = bigPicture;
		this.unit = unit;
		this.unitNum = unitNum;
		this.goodsNew = goodsNew;
		this.nums = nums;
		this.logistics = logistics;
		this.type = type;
		this.url = url;
		this.shareUrl = shareUrl;
	}

	public String getId() {
		return gid;
	}

	public String getGoodsId() {
		return gid;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public String getName() {
		return name;
	}

	// 标签即商品名称
	public String getLabel() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDiscountPrice() {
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

	/**
	 * Returns bigPicture, while getPicture returns the picture field. Callers choose between the
	 * two stored pictures by which getter they use.
	 */
	public String getImage() {
		return bigPicture;
	}

	public void setBigPicture(String bigPicture) {
		this.bigPicture = bigPicture;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMinCount() {
		return unitNum;
	}

	public void setUnitNum(String unitNum) {
		this.unitNum = unitNum;
	}

	public void setGoodsNew(String goodsNew) {
		this.goodsNew = goodsNew;
	}

	public String getSalesCount() {
		return nums;
	}

	public void setNums(String nums) {
		this.nums = nums;
	}

	public String getRemark() {
		return logistics;
	}

	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getDetailUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel format, read back by index in createFromParcel.
		dest.writeStringArray(new String[] { gid, name, price, discount, picture, bigPicture, unit, unitNum,
				goodsNew, nums, logistics, type, url, shareUrl });
	}

	public static final Parcelable.Creator<ShopPo> CREATOR = new Parcelable.Creator<ShopPo>() {
		@Override
		public ShopPo createFromParcel(Parcel source) {
			String[] v = source.createStringArray();
			// Indexes 0–11 fill the constructor's first twelve parameters. orderById and flag get
			// null because they are not stored, and indexes 12 and 13 become url and shareUrl. Any
			// new field has to shift these indexes in step with writeToParcel.
			return new ShopPo(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11], null,
					null, v[12], v[13]);
		}

		@Override
		public ShopPo[] newArray(int size) {
			return new ShopPo[size];
		}
	};
}
