/*
 * Groups the index data: one ModelItem with five button entries, a list of sellers, a list of
 * short goods entries and a push_info string. The nested classes are inner, non-static classes, so
 * each instance needs an enclosing object. GoodsItem, SellerItem and ModelItem are created through
 * an IndexBean, for example indexBean.new SellerItem(...), and BtnItem needs a ModelItem in the
 * same way. Every constructor sets all fields of its class, and getters return the stored
 * references, lists included.
 */
package com.brabetia.e_community.jsonbean;

import java.util.ArrayList;

public class IndexBean {
	/**
	 * A single ModelItem rather than a list, unlike the two ArrayList fields next to it.
	 */
	private ModelItem arr_model;
	private ArrayList<SellerItem> arr_seller;
	private ArrayList<GoodsItem> arr_goods;
	private String push_info;
	public IndexBean(ModelItem arr_model, ArrayList<SellerItem> arr_seller,
			ArrayList<GoodsItem> arr_goods, String push_info) {
		super();
		this.arr_model = arr_model;
		this.arr_seller = arr_seller;
		this.arr_goods = arr_goods;
		this.push_info = push_info;
	}
	/**
	 * Concatenation prints a null field as "null". The lists print through ArrayList.toString,
	 * which calls each item's toString. A non-null arr_model prints through ModelItem.toString,
	 * which needs all five buttons set.
	 */
	@Override
	public String toString() {
		return "IndexBean [arr_model=" + arr_model + ", arr_seller="
				+ arr_seller + ", arr_goods=" + arr_goods + ", push_info="
				+ push_info + "]";
	}
	public ModelItem getArr_model() {
		return arr_model;
	}
	public void setArr_model(ModelItem arr_model) {
		this.arr_model = arr_model;
	}
	public ArrayList<SellerItem> getArr_seller() {
		return arr_seller;
	}
	public void setArr_seller(ArrayList<SellerItem> arr_seller) {
		this.arr_seller = arr_seller;
	}
	public ArrayList<GoodsItem> getArr_goods() {
		return arr_goods;
	}
	public void setArr_goods(ArrayList<GoodsItem> arr_goods) {
		this.arr_goods = arr_goods;
	}
	public String getPush_info() {
		return push_info;
	}
	public void setPush_info(String push_info) {
		this.push_info = push_info;
	}
	/**
	 * Five BtnItem slots; as an inner class, each instance keeps a reference to the IndexBean it
	 * was created from.
	 */
	public class ModelItem {
		private BtnItem team;
		private BtnItem robuy;
		private BtnItem second;
		private BtnItem exchange;
		private BtnItem newgoods;

		public ModelItem(BtnItem team, BtnItem robuy, BtnItem second,
				BtnItem exchange, BtnItem newgoods) {
			super();
			this.team = team;
			this.robuy = robuy;
			this.second = second;
			this.exchange = exchange;
			this.newgoods = newgoods;
		}

		/**
		 * Calls toString on each slot explicitly, so a null team, robuy, second, exchange or
		 * newgoods throws NullPointerException instead of printing "null".
		 */
		@Override
		public String toString() {
			return "ModelItem [team=" + team.toString() + ", robuy="
					+ robuy.toString() + ", second=" + second.toString()
					+ ", exchange=" + exchange.toString() + ", newgoods="
					+ newgoods.toString() + "]";
		}

		public BtnItem getTeam() {
			return team;
		}

		public void setTeam(BtnItem team) {
			this.team = team;
		}

		public BtnItem getRobuy() {
			return robuy;
		}

		public void setRobuy(BtnItem robuy) {
			this.robuy = robuy;
		}

		public BtnItem getSecond() {
			return second;
		}

		public void setSecond(BtnItem second) {
			this.second = second;
		}

		public BtnItem getExchange() {
			return exchange;
		}

		public void setExchange(BtnItem exchange) {
			this.exchange = exchange;
		}

		public BtnItem getNewgoods() {
			return newgoods;
		}

		public void setNewgoods(BtnItem newgoods) {
			this.newgoods = newgoods;
		}

		/**
		 * Title, subtitle and picture for one button. It is nested inside the inner ModelItem, so
		 * it is created as modelItem.new BtnItem(title, sub_title, picture).
		 */
		public class BtnItem {
			private String title;
			private String sub_title;
			private String picture;

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getSub_title() {
				return sub_title;
			}

			public void setSub_title(String sub_title) {
				this.sub_title = sub_title;
			}

			public String getPicture() {
				return picture;
			}

			public void setPicture(String picture) {
				this.picture = picture;
			}

			public BtnItem(String title, String sub_title, String picture) {
				super();
				this.title = title;
				this.sub_title = sub_title;
				this.picture = picture;
			}

			@Override
			public String toString() {
				return "BtnItem [title=" + title + ", sub_title=" + sub_title
						+ ", picture=" + picture + "]";
			}

		}
	}

	/**
	 * Short goods entry for the index list. Unlike GoodInfoBean, goods_id is an int and price and
	 * discount are strings, so they are kept exactly as received with no number formatting.
	 */
	public class GoodsItem {
		private int goods_id;
		private String goods_name;
		private String unit;
		private String price;
		private String discount;
		/**
		 * An int here, whereas NewGoodItem keeps its actual_nums as a String.
		 */
		private int actual_nums;
		private String picture;

		@Override
		public String toString() {
			return "GoodsItem [goods_id=" + goods_id + ", goods_name="
					+ goods_name + ", unit=" + unit + ", price=" + price
					+ ", discount=" + discount + ", actual_nums=" + actual_nums
					+ ", picture=" + picture + "]";
		}

		public GoodsItem(int goods_id, String goods_name, String unit,
				String price, String discount, int actual_nums, String picture) {
			super();
			this.goods_id = goods_id;
			this.goods_name = goods_name;
			this.unit = unit;
			this.price = price;
			this.discount = discount;
			this.actual_nums = actual_nums;
			this.picture = picture;
		}

		public int getGoods_id() {
			return goods_id;
		}

		public void setGoods_id(int goods_id) {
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

		public String getPrice() {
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

		public int getActual_nums() {
			return actual_nums;
		}

		public void setActual_nums(int actual_nums) {
			this.actual_nums = actual_nums;
		}

		public String getPicture() {
			return picture;
		}

		public void setPicture(String picture) {
			this.picture = picture;
		}

	}

	/**
	 * Id, name and picture of one seller, matching GoodInfoBean's seller_id and seller_name. Here
	 * the image field is named picture rather than seller_picture.
	 */
	public class SellerItem {
		private int seller_id;
		private String seller_name;
		private String picture;

		public int getSeller_id() {
			return seller_id;
		}

		public void setSeller_id(int seller_id) {
			this.seller_id = seller_id;
		}

		public String getSeller_name() {
			return seller_name;
		}

		public void setSeller_name(String seller_name) {
			this.seller_name = seller_name;
		}

		public String getPicture() {
			return picture;
		}

		public void setPicture(String picture) {
			this.picture = picture;
		}

		@Override
		public String toString() {
			return "SellerItem [seller_id=" + seller_id + ", seller_name="
					+ seller_name + ", picture=" + picture + "]";
		}

		public SellerItem(int seller_id, String seller_name, String picture) {
			super();
			this.seller_id = seller_id;
			this.seller_name = seller_name;
			this.picture = picture;
		}

	}
}
