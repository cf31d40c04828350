/*
 * Wraps a list of Agent_InfoBean rows, each giving a province, city, chain and life hall with ids
 * and names, plus a phone.
 */
package com.brabetia.e_community.jsonbean;

import java.util.ArrayList;

public class Agent_info {
	
	/**
	 * Holds the very list given to the constructor or setter; nothing here copies it, so later
	 * changes by the caller show through.
	 */
	private ArrayList<Agent_InfoBean> arr_agent;

	public ArrayList<Agent_InfoBean> getArr_agent() {
		return arr_agent;
	}

	public void setArr_agent(ArrayList<Agent_InfoBean> arr_agent) {
		this.arr_agent = arr_agent;
	}

	public Agent_info(ArrayList<Agent_InfoBean> arr_agent) {
		this.arr_agent = arr_agent;
	}

	/**
	 * Needs a non-null list, since its toString is called directly.
	 */
	@Override
	public String toString() {
		return "Agent_info [arr_agent=" + arr_agent.toString() + "]";
	}



	/**
	 * Inner and non-static, so rows can only be built through an enclosing Agent_info instance, as
	 * outer.new Agent_InfoBean(...).
	 */
	public class Agent_InfoBean {
		private String province;
		private String city; // 地区id
		private String city_name; // 地区名
		private int agent_id; // 连锁id
		private String agent_name; // 连锁名称
		private int lifehall_id; // 生活馆id
		private String lifehall_name; // 生活馆名称
		private String phone; // 生活馆电话

		/**
		 * Lists every field in declaration order; null strings print as "null".
		 */
		@Override
		public String toString() {
			return "Agent_InfoBean [province=" + province + ", city=" + city
					+ ", city_name=" + city_name + ", agent_id=" + agent_id
					+ ", agent_name=" + agent_name + ", lifehall_id="
					+ lifehall_id + ", lifehall_name=" + lifehall_name
					+ ", phone=" + phone + "]";
		}

		public String getProvince() {
			return province;
		}

		public void setProvince(String province) {
			this.province = province;
		}

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getCity_name() {
			return city_name;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public int getAgent_id() {
			return agent_id;
		}

		public void setAgent_id(int agent_id) {
			this.agent_id = agent_id;
		}

		public String getAgent_name() {
			return agent_name;
		}

		public void setAgent_name(String agent_name) {
			this.agent_name = agent_name;
		}

		public int getLifehall_id() {
			return lifehall_id;
		}

		public void setLifehall_id(int lifehall_id) {
			this.lifehall_id = lifehall_id;
		}

		public String getLifehall_name() {
			return lifehall_name;
		}

		public void setLifehall_name(String lifehall_name) {
			this.lifehall_name = lifehall_name;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		/**
		 * Takes all eight fields in declaration order; the two ids are ints, while city, though
		 * commented as an id, is a String.
		 */
		public Agent_InfoBean(String province, String city, String city_name,
				int agent_id, String agent_name, int lifehall_id,
				String lifehall_name, String phone) {
			this.province = province;
			this.city = city;
			this.city_name = city_name;
			this.agent_id = agent_id;
			this.agent_name = agent_name;
			this.lifehall_id = lifehall_id;
			this.lifehall_name = lifehall_name;
			this.phone = phone;
		}

	}	
	

}
