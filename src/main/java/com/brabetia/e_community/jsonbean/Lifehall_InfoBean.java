/*
 * Wraps a list of Lifehall entries, each holding id, name, picture, intro, phone and address as
 * strings. Lifehall is an inner, non-static class, so entries are built from an existing wrapper
 * as infoBean.new Lifehall(...).
 */
package com.brabetia.e_community.jsonbean;

import java.util.ArrayList;

public class Lifehall_InfoBean {
	
	private ArrayList<Lifehall> arr_lifehall;

	/**
	 * Calls arr_lifehall.toString() explicitly, so a null list throws NullPointerException rather
	 * than printing "null". A non-null list prints each entry through Lifehall.toString.
	 */
	@Override
	public String toString() {
		return "Lifehall_InfoBean [arr_lifehall=" + arr_lifehall.toString()
				+ "]";
	}

	public ArrayList<Lifehall> getArr_lifehall() {
		return arr_lifehall;
	}

	public void setArr_lifehall(ArrayList<Lifehall> arr_lifehall) {
		this.arr_lifehall = arr_lifehall;
	}

	public Lifehall_InfoBean(ArrayList<Lifehall> arr_lifehall) {
		super();
		this.arr_lifehall = arr_lifehall;
	}

	public class Lifehall{
		/**
		 * Protected rather than private, so subclasses and classes in this package can read the
		 * fields without the getters.
		 */
		protected String lifehall_id ;
		protected String lifehall_name ;
		protected String picture ;
		protected String intro ;
		protected String phone ;
		protected String address ;
		
		/**
		 * Sets all six fields from the arguments. lifehall_id stays a String and is never parsed
		 * as a number, unlike goods_id in GoodInfoBean.hashCode.
		 */
		public Lifehall(String lifehall_id, String lifehall_name, String picture, String intro, String phone, String address) {
			super();
			this.lifehall_id = lifehall_id;
			this.lifehall_name = lifehall_name;
			this.picture = picture;
			this.intro = intro;
			this.phone = phone;
			this.address = address;
		}
		
		public String getLifehall_id() {
			return lifehall_id;
		}
		public void setLifehall_id(String lifehall_id) {
			this.lifehall_id = lifehall_id;
		}
		public String getLifehall_name() {
			return lifehall_name;
		}
		public void setLifehall_name(String lifehall_name) {
			this.lifehall_name = lifehall_name;
		}
		public String getPicture() {
			return picture;
		}
		public void setPicture(String picture) {
			this.picture = picture;
		}
		public String getIntro() {
			return intro;
		}
		public void setIntro(String intro) {
			this.intro = intro;
		}
		public String getPhone() {
			return phone;
		}
		public void setPhone(String phone) {
			this.phone = phone;
		}
		public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}

		@Override
		public String toString() {
			return "Lifehall_InfoBean [lifehall_id=" + lifehall_id + ", lifehall_name=" + lifehall_name + ", picture=" + picture + ", intro=" + intro + ", phone=" + phone + ", address=" + address + "]";
		}
		
	}
}
