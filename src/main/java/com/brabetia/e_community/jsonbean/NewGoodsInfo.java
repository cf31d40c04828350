package com.brabetia.e_community.jsonbean;

import java.util.ArrayList;

/**
 * Wraps a list of NewGoodItem entries, each a short goods record with an int id, float price and
 * discount, and a String stock count. NewGoodItem is an inner, non-static class, so it is created
 * through an existing NewGoodsInfo as info.new NewGoodItem(...).
 */
public class NewGoodsInfo {
	private ArrayList<NewGoodItem> arr_goods;

	@Override
	public String toString() {
		// Calls arr_goods.toString() directly, so the list must be non-null; each item prints
		// through NewGoodItem.toString.
		return "NewGoodsInfo [arr_goods=" + arr_goods.toString() + "]";
	}

	public NewGoodsInfo(ArrayList<NewGoodItem> arr_goods) {
		super();
		this.arr_goods = arr_goods;
	}

	public ArrayList<NewGoodItem> getArr_goods() {
		return arr_goods;
	}

	public void setArr_goods(ArrayList<NewGoodItem> arr_goods) {
		this.arr_goods = arr_goods;
	}

	public class NewGoodItem {
		private int goods_id;
		private String goods_name;
		private String unit;
		private float price;
		private float discount;
		private String picture;
		/**
		 * A String here, while GoodsItem stores actual_nums as an int, so the value is kept
		 * unparsed.
		 */
		private String actual_nums;

		public NewGoodItem(int goods_id, String goods_name, String unit, float price, float discount, String picture,
				String actual_nums) {
			super();
			this.goods_id = goods_id;
			this.goods_name = goods_name;
			this.unit = unit;
			this.price = price;
			this.discount = discount;
			this.picture = picture;
			this.actual_nums = actual_nums;
		}

		@Override
		public String toString() {
			// Floats print in Java form, so a price of 9.9f shows as 9.9 and 10f as 10.0. goods_id
			// is printed under the label id, matching getId.
			return "NewGoodItem [id=" + goods_id + ", goods_name=" + goods_name + ", unit=" + unit + ", price=" + price
					+ ", discount=" + discount + ", picture=" + picture + ", actual_nums=" + actual_nums + "]";
		}

		/**
		 * Exposes goods_id under the name id. There is no getGoods_id, so JavaBeans property
		 * lookup sees a property called id.
		 */
		public int getId() {
			return goods_id;
		}

		public void setId(int goods_id) {
			this.goods_id = goods_id;
		}

		public String getGoods_name() {
			return goods_name;
		}

		public void setGoods_name(String goods_name) {
			this.goods_name = goods_name;
		}

		public String getUnit() {
			return unit;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public float getPrice() {
			return price;
		}

		public void setPrice(float price) {
			this.price = price;
		}

		public float getDiscount() {
			return discount;
		}

		public void setDiscount(float discount) {
			this.discount = discount;
		}

		public String getPicture() {
			return picture;
		}

		public void setPicture(String picture) {
			this.picture = picture;
		}

		public String getActual_nums() {
			return actual_nums;
		}

		public void setActual_nums(String actual_nums) {
			this.actual_nums = actual_nums;
		}
	}
}
