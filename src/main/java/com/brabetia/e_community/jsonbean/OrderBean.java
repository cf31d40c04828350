package com.brabetia.e_community.jsonbean;

/**
 * One seller order in the order history list ({arr_order:[...]}). Orders are equal by order_id
 * and sorted newest first by regtime.
 */
public class OrderBean implements Comparable<OrderBean> {
	private String order_id;
	private String status;
	private String status_name;
	private String picture;
	private String goods_name;
	private String amount_total;
	private String regtime;

	public String getOrder_id() {
		return order_id;
	}

	public String getStatus() {
		return status;
	}

	public String getStatus_name() {
		return status_name;
	}

	public String getPicture() {
		return picture;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getAmount_total() {
		return amount_total;
	}

	public String getRegtime() {
		return regtime;
	}

	@Override
	public int compareTo(OrderBean another) {
		return String.valueOf(another.regtime).compareTo(String.valueOf(regtime));
	}

	@Override
	public int hashCode() {
		return String.valueOf(order_id).hashCode();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof OrderBean && String.valueOf(order_id).equals(String.valueOf(((OrderBean) o).order_id));
	}

	/**
	 * The reply's info object; arr_order is a list of orders or a single order's details.
	 */
	public static class arrOrder<T> {
		private T arr_order;

		public T getArr_order() {
			return arr_order;
		}
	}
}
