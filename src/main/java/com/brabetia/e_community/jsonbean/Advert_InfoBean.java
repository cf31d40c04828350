/*
 * Holds an advert position and its list of AdvItem entries, each with a title, picture, link and
 * share link.
 */
package com.brabetia.e_community.jsonbean;

import java.util.ArrayList;

public class Advert_InfoBean {
	
	private int position;
	private ArrayList<AdvItem> arr_info;
	
	public int getPosition() {
		return position;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	
	public ArrayList<AdvItem> getArr_info() {
		return arr_info;
	}
	public void setArr_info(ArrayList<AdvItem> arr_info) {
		this.arr_info = arr_info;
	}
	
	/**
	 * arr_info must be non-null here, since its toString is called directly.
	 */
	@Override
	public String toString() {
		return "Advert_InfoBean [position=" + position + ", arr_info="
				+ arr_info.toString() + "]";
	}
	public Advert_InfoBean(int position, ArrayList<AdvItem> arr_info) {
		this.position = position;
		this.arr_info = arr_info;
	}


	
	/**
	 * Inner and non-static, so every AdvItem is created through an enclosing Advert_InfoBean, as
	 * outer.new AdvItem(...), and keeps a reference to it.
	 */
	public class AdvItem {
		private String title;// 广告标题
		private String picture; // 中图
		private String url; // 链接
		private String url_share; // 分享链接
		
		
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getPicture() {
			return picture;
		}
		public void setPicture(String picture) {
			this.picture = picture;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
		public String getUrl_share() {
			return url_share;
		}
		public void setUrl_share(String url_share) {
			this.url_share = url_share;
		}
		
		@Override
		public String toString() {
			return "AdvItem [title=" + title + ", picture=" + picture
					+ ", url=" + url + ", url_share=" + url_share + "]";
		}
		
		/**
		 * Arguments follow field order: title, picture, url, url_share.
		 */
		public AdvItem(String title, String picture, String url,
				String url_share) {
			this.title = title;
			this.picture = picture;
			this.url = url;
			this.url_share = url_share;
		}
		
		
	}
	

}
