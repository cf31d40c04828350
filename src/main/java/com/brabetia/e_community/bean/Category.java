/*
 * Holds one goods menu category as plain strings and passes it between components as a Parcelable.
 * The name and the order position each have more than one accessor spelling, and every spelling
 * reads or writes the same field, so the last setter called wins. Parceling writes all eight
 * fields as one string array in a fixed order, and createFromParcel reads them back by index.
 */
package com.brabetia.e_community.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goods menu category, stored in the shop_mune table. parentId "0" marks a top-level entry;
 * orderById is its position among its siblings. Categories with the same id are equal.
 */
public class Category implements Parcelable {
	private String id;
	private String name;
	private String parentId;
	private String picture;
	private String color;
	private String orderById;
	private String flag;
	private String remark;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	// 数据库中名称保存在title列
	public String getTitle() {
		return name;
	}

	public void setTitle(String title) {
		this.name = title;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	/**
	 * A second read of picture. It has no matching setter, so the value only arrives through
	 * setPicture.
	 */
	public String getImage() {
		return picture;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getOrderById() {
		return orderById;
	}

	public void setOrderById(String orderById) {
		this.orderById = orderById;
	}

	// 排序位置即orderById
	public void setSortIndex(String sortIndex) {
		this.orderById = sortIndex;
	}

	public void setPosition(String position) {
		this.orderById = position;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public int hashCode() {
		// String.valueOf turns a null id into "null", so hashCode and equals never throw, and
		// categories without an id hash and compare alike.
		return String.valueOf(id).hashCode();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Category && String.valueOf(id).equals(String.valueOf(((Category) o).id));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This array order is the parcel format. createFromParcel reads index 0 as id through
		// index 7 as remark, so a new field must be added at the same index in both places.
		dest.writeStringArray(new String[] { id, name, parentId, picture, color, orderById, flag, remark });
	}

	public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
		@Override
		public Category createFromParcel(Parcel source) {
			String[] v = source.createStringArray();
			Category c = new Category();
			c.id = v[0];
			c.name = v[1];
			c.parentId = v[2];
			c.picture = v[3];
			c.color = v[4];
			c.orderById = v[5];
			c.flag = v[6];
			c.remark = v[7];
			return c;
		}

		@Override
		public Category[] newArray(int size) {
			return new Category[size];
		}
	};
}
