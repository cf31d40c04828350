/*
 * Wraps a list of Province entries, each pairing a province value with a province_name. Province
 * is a static nested class, so it can be created without a Province_info instance. It is
 * Serializable with a fixed serialVersionUID, while the outer wrapper is not.
 */
package com.brabetia.e_community.jsonbean;

import java.io.Serializable;
import java.util.ArrayList;

public class Province_info {
	private ArrayList<Province> arr_province ;

	public ArrayList<Province> getArr_province() {
		return arr_province;
	}

	public void setArr_province(ArrayList<Province> arr_province) {
		this.arr_province = arr_province;
	}

	public Province_info(ArrayList<Province> arr_province) {
		super();
		this.arr_province = arr_province;
	}

	@Override
	public String toString() {
		// Calls toString on the list directly, so arr_province must be non-null.
		return "Province_info [arr_province=" + arr_province.toString() + "]";
	}
	
	public static class Province implements Serializable{
		private static final long serialVersionUID = 1L;
		private String province;
		private String province_name;
		public String getProvince() {
			return province;
		}
		public void setProvince(String province) {
			this.province = province;
		}
		public String getProvince_name() {
			return province_name;
		}
		public void setProvince_name(String province_name) {
			this.province_name = province_name;
		}
		
		@Override
		public String toString() {
			return "Province [province=" + province + ", province_name=" + province_name + "]";
		}
		
		public Province(String province, String province_name) {
			super();
			this.province = province;
			this.province_name = province_name;
		}
		
	}
}
