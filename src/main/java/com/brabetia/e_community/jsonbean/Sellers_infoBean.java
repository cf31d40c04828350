/*
 * Holds sellers parsed from the arr_seller array, used both for a seller list and for one seller's
 * details. Each entry carries display text, a detail flag read through sholdHaveDetail, and a
 * numeric seller_id that alone decides equality and hash.
 */
package com.brabetia.e_community.jsonbean;

import java.util.ArrayList;

/**
 * Seller list or one seller's details: {arr_seller:[...]}.
 */
public class Sellers_infoBean {
	private ArrayList<seller_infoItem> arr_seller;

	public ArrayList<seller_infoItem> getArr_seller() {
		return arr_seller;
	}

	public static class seller_infoItem {
		/**
		 * An int, unlike the text fields, so it serves directly as the hash value.
		 */
		private int seller_id;
		private String seller_name;
		private String sub_type_name;
		private String picture;
		private String address;
		private String street;
		private String phone;
		private String work_time;
		private String intro;
		private String logistics;
		private String seller_status;
		private String distance;
		private String total_praises;
		private String attitude_praises;
		private String neat_praises;
		private String descrip_praises;
		private String detail;

		public int getSeller_id() {
			return seller_id;
		}

		public String getSeller_name() {
			return seller_name;
		}

		public String getSub_type_name() {
			return sub_type_name;
		}

		public String getPicture() {
			return picture;
		}

		public String getAddress() {
			return address;
		}

		public String getStreet() {
			return street;
		}

		public String getPhone() {
			return phone;
		}

		public String getWork_time() {
			return work_time;
		}

		public String getIntro() {
			return intro;
		}

		public String getLogistics() {
			return logistics;
		}

		public String getSeller_status() {
			return seller_status;
		}

		public String getDistance() {
			return distance;
		}

		public String getTotal_praises() {
			return total_praises;
		}

		public String getAttitude_praises() {
			return attitude_praises;
		}

		public String getNeat_praises() {
			return neat_praises;
		}

		public String getDescrip_praises() {
			return descrip_praises;
		}

		// "1": the seller has a detail page
		public boolean sholdHaveDetail() {
			// Comparing from the constant side means a missing detail gives false rather than an
			// exception; any other value, such as "0" or "", also gives false.
			return "1".equals(detail);
		}

		// 同一商家：seller_id相同
		@Override
		public int hashCode() {
			// Equal ids give equal hashes, as equals needs; two entries with different names or
			// addresses but the same seller_id count as one seller.
			return seller_id;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof seller_infoItem && ((seller_infoItem) o).seller_id == seller_id;
		}
	}
}
