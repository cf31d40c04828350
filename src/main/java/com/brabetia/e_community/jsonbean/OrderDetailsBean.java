/*
 * Carries the fields of one order's detail reply as read from JSON and exposes them through
 * getters. gethelp turns the ordered goods into an OrderItem so the order can be shown as one row
 * of a goods list.
 */
package com.brabetia.e_community.jsonbean;

import com.brabetia.e_community.bean.OrderItem;

/**
 * Details of one seller order, the arr_order object of the order detail reply.
 */
public class OrderDetailsBean {
	private String order_id;
	private String status;
	private String status_name;
	private String seller_id;
	private String seller_name;
	private String picture;
	private String goods_name;
	/**
	 * The only numeric field here; as a float it starts at 0 rather than null when nothing sets
	 * it.
	 */
	private float discount;
	private String point;
	private String unit;
	private String actual_nums;
	private String amount_point;
	private String amount_red;
	private String amount;
	private String amount_total;
	private String goods_type_name;
	private String regtime;
	private String receive_time;
	private String receive_address;
	private String receive_url;

	public String getOrder_id() {
		return order_id;
	}

	public String getStatus() {
		return status;
	}

	public String getStatus_name() {
		return status_name;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public String getSeller_name() {
		return seller_name;
	}

	public String getPicture() {
		return picture;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public float getDiscount() {
		return discount;
	}

	public String getPoint() {
		return point;
	}

	public String getUnit() {
		return unit;
	}

	public String getActual_nums() {
		return actual_nums;
	}

	public String getAmount_point() {
		return amount_point;
	}

	public String getAmount_red() {
		return amount_red;
	}

	public String getAmount() {
		return amount;
	}

	public String getAmount_total() {
		return amount_total;
	}

	public String getGoods_type_name() {
		return goods_type_name;
	}

	public String getRegtime() {
		return regtime;
	}

	public String getReceive_time() {
		return receive_time;
	}

	public String getReceive_address() {
		return receive_address;
	}

	public String getReceive_url() {
		return receive_url;
	}

	/**
	 * The ordered goods as one row of the order's goods list.
	 */
	public OrderItem gethelp() {
		// Only six fields go into the row; the seller, receive and amount breakdown fields stay in
		// this bean.
		OrderItem item = new OrderItem();
		// The row's id is the order id, and its total is the order's amount_total rather than a
		// per-goods price.
		item.setId(order_id);
		item.setName(goods_name);
		item.setNums(actual_nums);
		// String concatenation turns the float into text, e.g. a discount of 8.5 gives "8.5" and a
		// discount of 8 gives "8.0".
		item.setDiscount("" + discount);
		item.setPicture(picture);
		item.setTotal(amount_total);
		return item;
	}
}
