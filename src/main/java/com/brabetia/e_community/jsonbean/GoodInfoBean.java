/*
 * Carries one goods item's detail, from prices and stock counts to seller, receiving and timing
 * fields, and can turn it into a ShopPo. Values arrive either all at once through the constructor
 * or one by one through setters. The constructor's parameters follow the field order, except that
 * currenttime is absent. hashCode and equals both parse goods_id as an int, so that field has to
 * hold integer text before instances are hashed, compared or put in hash-based collections.
 * toString lists every field except currenttime.
 */
package com.brabetia.e_community.jsonbean;

import com.brabetia.e_community.bean.ShopPo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Full detail of one goods item as a flat bean. Fields come in through the 32-argument constructor
 * or the setters, and getShopPo narrows it to a ShopPo. Identity depends on goods_id alone; see
 * hashCode and equals.
 */
public class GoodInfoBean implements Serializable {
	/**
	 * Kept as text but read as a decimal int by hashCode, so a value such as "42" works, while
	 * null or text such as "A1" makes Integer.parseInt throw NumberFormatException.
	 */
	private String	goods_id;
	
	public String getGoods_id() {
		return goods_id;
	}

	@Override
	public int hashCode() {
		// The parsed id itself is the hash, so "42" hashes to 42. Integer.parseInt also accepts
		// leading zeros and a plus sign, so "042" and "+42" give 42 too. Text outside the int
		// range, such as "3000000000", throws NumberFormatException.
		return Integer.parseInt(goods_id);
	}
	@Override
	public boolean equals(Object o) {
		// Compares hash codes only, calling hashCode on o itself, so o must be non-null. Two beans
		// with ids "42" and "042" compare equal even when every other field differs.
		return hashCode()==o.hashCode();
	}
	
	/**
	 * Assigns each argument to the field of the same name. currenttime is not a parameter and
	 * stays 0 until it is assigned directly. The send_time list is stored as given, not copied, so
	 * later changes to the caller's list show through getSend_time.
	 */
	public GoodInfoBean(String goods_id, String goods_name, String unit, float price, float discount, String point, String picture, String bigpicture, int provider_nums, int actual_nums, String receive_place, String receive_from, String receive_address, String receive_time, int seller_id, String seller_name, String seller_picture, String seller_intro, String unit_num, int type, String goods_new, String nums, String logistics, String intro, String url, String share_url, ArrayList<String> send_time, String end_time, String trade_time, int end_seconds, String start_time, int start_seconds) {
		super();
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.unit = unit;
		this.price = price;
		this.discount = discount;
		this.point = point;
		this.picture = picture;
		this.bigpicture = bigpicture;
		this.provider_nums = provider_nums;
		this.actual_nums = actual_nums;
		this.receive_place = receive_place;
		this.receive_from = receive_from;
		this.receive_address = receive_address;
		this.receive_time = receive_time;
		this.seller_id = seller_id;
		this.seller_name = seller_name;
		this.seller_picture = seller_picture;
		this.seller_intro = seller_intro;
		this.unit_num = unit_num;
		this.type = type;
		this.goods_new = goods_new;
		this.nums = nums;
		this.logistics = logistics;
		this.intro = intro;
		this.url = url;
		this.share_url = share_url;
		this.send_time = send_time;
		this.end_time = end_time;
		this.trade_time = trade_time;
		this.end_seconds = end_seconds;
		this.start_time = start_time;
		this.start_seconds = start_seconds;
	}
	private String	goods_name;
	private String	unit;
	private float	price;
	private float	discount;
	private String	point;
	private String	picture;
	private String	bigpicture;
	private int		provider_nums;
	private int		actual_nums;
	private String	receive_place;
	private String	receive_from;
	private String	receive_address;
	private String	receive_time;
	private int		seller_id;
	private String	seller_name;
	private String	seller_picture;
	private String	seller_intro;
	private String	unit_num;
	private int		type;			// 判断标识
	private String	goods_new;
	private String	nums;
	private String	logistics;
	private String	intro;
	private String	url;
	private String	share_url;
	private ArrayList<String>	send_time;
	private String	end_time;
	private String	trade_time;
	/**
	 * The only public field, with no getter or setter; it changes only by direct assignment and is
	 * left out of toString.
	 */
	public long currenttime;

	private int		end_seconds;
	private String	start_time;
	private int		start_seconds;

	@Override
	public String toString() {
		// Built by concatenation, so null fields print as "null", and send_time prints through
		// ArrayList.toString in the form [a, b].
		return "GoodInfoBean [goods_id=" + goods_id + ", goods_name=" + goods_name + ", unit=" + unit + ", price=" + price + ", discount=" + discount + ", point=" + point + ", picture=" + picture + ", bigpicture=" + bigpicture + ", provider_nums=" + provider_nums + ", actual_nums=" + actual_nums + ", receive_place=" + receive_place + ", receive_from=" + receive_from + ", receive_address=" + receive_address + ", receive_time=" + receive_time + ", seller_id=" + seller_id + ", seller_name=" + seller_name + ", seller_picture=" + seller_picture + ", seller_intro=" + seller_intro + ", unit_num=" + unit_num + ", type=" + type + ", goods_new=" + goods_new + ", nums=" + nums + ", logistics=" + logistics + ", intro=" + intro + ", url=" + url + ", share_url=" + share_url + ", send_time=" + send_time + ", end_time=" + end_time + ", trade_time=" + trade_time + ", end_seconds=" + end_seconds + ", start_time=" + start_time + ", start_seconds=" + start_seconds + "]";
	}

	/**
	 * Changing the id changes hashCode, so a bean already held in a HashSet or used as a HashMap
	 * key is no longer found under its new hash. Set the id before inserting the bean.
	 */
	public void setGoods_id(String goods_id) {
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

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getBigpicture() {
		return bigpicture;
	}

	public void setBigpicture(String bigpicture) {
		this.bigpicture = bigpicture;
	}

	public int getProvider_nums() {
		return provider_nums;
	}

	public void setProvider_nums(int provider_nums) {
		this.provider_nums = provider_nums;
	}

	public int getActual_nums() {
		return actual_nums;
	}

	public void setActual_nums(int actual_nums) {
		this.actual_nums = actual_nums;
	}

	public String getReceive_place() {
		return receive_place;
	}

	public void setReceive_place(String receive_place) {
		this.receive_place = receive_place;
	}

	public String getReceive_from() {
		return receive_from;
	}

	public void setReceive_from(String receive_from) {
		this.receive_from = receive_from;
	}

	public String getReceive_address() {
		return receive_address;
	}

	public void setReceive_address(String receive_address) {
		this.receive_address = receive_address;
	}

	public String getReceive_time() {
		return receive_time;
	}

	public void setReceive_time(String receive_time) {
		this.receive_time = receive_time;
	}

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

	public String getSeller_picture() {
		return seller_picture;
	}

	public void setSeller_picture(String seller_picture) {
		this.seller_picture = seller_picture;
	}

	public String getSeller_intro() {
		return seller_intro;
	}

	public void setSeller_intro(String seller_intro) {
		this.seller_intro = seller_intro;
	}

	public String getUnit_num() {
		return unit_num;
	}

	public void setUnit_num(String unit_num) {
		this.unit_num = unit_num;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getGoods_new() {
		return goods_new;
	}

	public void setGoods_new(String goods_new) {
		this.goods_new = goods_new;
	}

	public String getNums() {
		return nums;
	}

	public void setNums(String nums) {
		this.nums = nums;
	}

	public String getLogistics() {
		return logistics;
	}

	public void setLogistics(String logistics) {
		this.logistics = logistics;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getShare_url() {
		return share_url;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	/**
	 * Returns the stored list itself, so a caller's edits to it change this bean's send_time.
	 */
	public ArrayList<String> getSend_time() {
		return send_time;
	}

	public void setSend_time(ArrayList<String> send_time) {
		this.send_time = send_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getTrade_time() {
		return trade_time;
	}

	public void setTrade_time(String trade_time) {
		this.trade_time = trade_time;
	}

	public int getEnd_seconds() {
		return end_seconds;
	}

	public void setEnd_seconds(int end_seconds) {
		this.end_seconds = end_seconds;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public int getStart_seconds() {
		return start_seconds;
	}

	public void setStart_seconds(int start_seconds) {
		this.start_seconds = start_seconds;
	}
	public ShopPo getShopPo(){
		// Price and discount become text through string concatenation: 12.5f gives "12.5" and 10f
		// gives "10.0". The empty strings fill ShopPo slots this bean has no value for. A new
		// ShopPo is built on every call.
		return new ShopPo(goods_id, goods_name, ""+price, ""+discount, picture, bigpicture, unit, unit_num, goods_new, "", receive_address, "", "", "", url, share_url);
	}
}
