/*
 * Holds the seller category catalogue as serializable plain data: the outer bean owns a list of
 * categories, and each category carries a numeric type, a name, a picture, a color and a list of
 * sub-categories, each with an id and a name. Both nested classes are inner, not static, so each
 * category is tied to an outer bean instance and each sub-category to a category instance.
 * toString descends through both lists.
 */
package com.brabetia.e_community.jsonbean;

import java.io.Serializable;
import java.util.ArrayList;

public class Seller_TypeBean implements Serializable{

	/**
	 * A fixed value keeps serialized instances readable across builds as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 4245134771232554157L;
	private ArrayList<Seller_type_item> arr_seller_type;


	@Override
	public String toString() {
		// Calls toString on the list directly, so arr_seller_type must be set first.
		return "Seller_TypeBean [arr_seller_type=" + arr_seller_type.toString() + "]";
	}
	public Seller_TypeBean(ArrayList<Seller_type_item> arr_seller_type) {
		this.arr_seller_type = arr_seller_type;
	}
	public ArrayList<Seller_type_item> getArr_seller_type() {
		return arr_seller_type;
	}
	public void setArr_seller_type(ArrayList<Seller_type_item> arr_seller_type) {
		this.arr_seller_type = arr_seller_type;
	}
	
	/**
	 * As an inner class, a serialized item also writes its hidden reference to the enclosing
	 * Seller_TypeBean, which is Serializable too, so the outer bean travels with it.
	 */
	public class Seller_type_item implements Serializable
	{
		private int seller_type;				//卖家类型
		private String seller_type_name;		//卖家类型名称
		private String picture;					//卖家类型对应的图片
		private String color;					//卖家类型对应的颜色
		private ArrayList<Seller_Sub_type> sub_type;			//卖家类型的子类型

		public Seller_type_item(int seller_type, String seller_type_name,
								String picture, String color,ArrayList<Seller_Sub_type> sub_type) {
			super();
			this.seller_type = seller_type;
			this.seller_type_name = seller_type_name;
			this.picture = picture;
			this.color = color;
			this.sub_type = sub_type;
		}
		public int getSeller_type() {
			return seller_type;
		}
		public void setSeller_type(int seller_type) {
			this.seller_type = seller_type;
		}
		public String getSeller_type_name() {
			return seller_type_name;
		}
		public void setSeller_type_name(String seller_type_name) {
			this.seller_type_name = seller_type_name;
		}
		public String getPicture() {
			return picture;
		}
		public void setPicture(String picture) {
			this.picture = picture;
		}
		public String getColor() {
			return color;
		}
		public void setColor(String color) {
			this.color = color;
		}
		public ArrayList<Seller_Sub_type> getSub_type() {
			return sub_type;
		}
		public void setSub_type(ArrayList<Seller_Sub_type> sub_type) {
			this.sub_type = sub_type;
		}
		@Override
		public String toString() {
			// Expects sub_type to be non-null, since its toString is called directly.
			return "Seller_type_item [seller_type=" + seller_type
					+ ", seller_type_name=" + seller_type_name + ", picture="
					+ picture + ", color=" + color + ", sub_type="
					+ sub_type.toString() + "]";
		}
		
		/**
		 * Likewise inner: serializing a sub-type also serializes its enclosing Seller_type_item
		 * and, through it, the outer bean.
		 */
		public class Seller_Sub_type implements Serializable
		{
			private int  sub_type_id;				//子类型的编号
			private String sub_type_name;			//子类型的名称
			
			public int getSub_type_id() {
				return sub_type_id;
			}
			public void setSub_type_id(int sub_type_id) {
				this.sub_type_id = sub_type_id;
			}
			public String getSub_type_name() {
				return sub_type_name;
			}
			public void setSub_type_name(String sub_type_name) {
				this.sub_type_name = sub_type_name;
			}
			@Override
			public String toString() {
				return "Seller_Sub_type [sub_type_id=" + sub_type_id
						+ ", sub_type_name=" + sub_type_name + "]";
			}
			public Seller_Sub_type(int sub_type_id, String sub_type_name) {
				this.sub_type_id = sub_type_id;
				this.sub_type_name = sub_type_name;
			}
			
		}

	}
	
}
