/*
 * Holds a seller's comments as plain data: an outer holder owns a list of comments, and each
 * comment carries author fields, text, time and praise values as strings, plus its own list of
 * replies. Both nested classes are inner, not static, so a comment can only be built through an
 * existing holder (holder.new Comment(...)) and a reply only through an existing comment. Comments
 * compare by the number parsed from their id, and each toString walks down into the nested lists.
 */
package com.brabetia.e_community.jsonbean;

import java.util.ArrayList;

public class Seller_Comment {
	
	/**卖家评论集合**/
	private ArrayList<Comment> arr_comment;

	public ArrayList<Comment> getArr_comment() {
		return arr_comment;
	}

	public void setArr_comment(ArrayList<Comment> arr_comment) {
		this.arr_comment = arr_comment;
	}

	public Seller_Comment(ArrayList<Comment> arr_comment) {
		this.arr_comment = arr_comment;
	}

	@Override
	public String toString() {
		// Calls toString on the list directly, so arr_comment must be set before this runs; each
		// element prints through Comment.toString.
		return "Seller_Comment [arr_comment=" + arr_comment.toString() + "]";
	}

	/**评论的真实Bean**/
	public class Comment
	{
		/**评论信息**/
		private String comment_id;
		private String regid;
		private String regname;
		private String picture;
		private String content;
		private String regtime;
		private String praise_nums;
		private String total_praises;			//总体评价
		private String attitude_praises;		//谈吐态度评价
		private String neat_praises;			//整洁外观评价
		private String descrip_praises;			//描述评价
		
		@Override
		public int hashCode()
		{
			// The hash is the id read as a decimal int, so "105" hashes to 105; a null,
			// non-numeric or out-of-range id makes parseInt throw NumberFormatException. Ids must
			// therefore be numeric before comments go into hash-based collections or are compared.
			return Integer.parseInt(comment_id);
		}
		
		@Override
		public boolean equals(Object obj)
		{
			// Equality rests only on the parsed ids, so comments with ids "7" and "007" count as
			// equal because both parse to 7.
			return hashCode() == obj.hashCode();
		}
		/**子评论**/
		private ArrayList<Sub_Comment> sub_comment;
		
		public String getComment_id() {
			return comment_id;
		}
		public void setComment_id(String comment_id) {
			this.comment_id = comment_id;
		}
		public String getRegid() {
			return regid;
		}
		public void setRegid(String regid) {
			this.regid = regid;
		}
		public String getRegname() {
			return regname;
		}
		public void setRegname(String regname) {
			this.regname = regname;
		}
		public String getPicture() {
			return picture;
		}
		public void setPicture(String picture) {
			this.picture = picture;
		}
		public String getContent() {
			return content;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public String getRegtime() {
			return regtime;
		}
		public void setRegtime(String regtime) {
			this.regtime = regtime;
		}
		public String getPraise_nums() {
			return praise_nums;
		}
		public void setPraise_nums(String praise_nums) {
			this.praise_nums = praise_nums;
		}
		public String getTotal_praises()
		{
			return total_praises;
		}

		public void setTotal_praises(String total_praises)
		{
			this.total_praises = total_praises;
		}

		public String getAttitude_praises()
		{
			return attitude_praises;
		}

		public void setAttitude_praises(String attitude_praises)
		{
			this.attitude_praises = attitude_praises;
		}

		public String getNeat_praises()
		{
			return neat_praises;
		}

		public void setNeat_praises(String neat_praises)
		{
			this.neat_praises = neat_praises;
		}

		public String getDescrip_praises()
		{
			return descrip_praises;
		}

		public void setDescrip_praises(String descrip_praises)
		{
			this.descrip_praises = descrip_praises;
		}

		public ArrayList<Sub_Comment> getSub_comment() {
			return sub_comment;
		}
		public void setSub_comment(ArrayList<Sub_Comment> sub_comment) {
			this.sub_comment = sub_comment;
		}
		@Override
		public String toString() {
			// Expects sub_comment to be non-null, since its toString is called directly; each
			// reply prints through Sub_Comment.toString.
			return "Comment [comment_id=" + comment_id + ", regid=" + regid
					+ ", regname=" + regname + ", picture=" + picture
					+ ", content=" + content + ", regtime=" + regtime
					+ ", praise_nums=" + praise_nums + ", total_praises=" + total_praises + ", attitude_praises=" + attitude_praises + ", neat_praises=" + neat_praises
					+ ", descrip_praises=" + descrip_praises
					+ ", sub_comment=" + sub_comment.toString() + "]";
		}
		/**
		 * Stores every argument as given, with no checks; the reply list is kept by reference, so
		 * later changes to the caller's list show up in this comment.
		 */
		public Comment(String comment_id, String regid, String regname,
					   String picture, String content, String regtime,
					   String praise_nums, String total_praises, String attitude_praises, String neat_praises, String descrip_praises,ArrayList<Sub_Comment> sub_comment)
		{
			this.comment_id = comment_id;
			this.regid = regid;
			this.regname = regname;
			this.picture = picture;
			this.content = content;
			this.regtime = regtime;
			this.praise_nums = praise_nums;
			this.total_praises = total_praises;
			this.attitude_praises = attitude_praises;
			this.neat_praises = neat_praises;
			this.descrip_praises = descrip_praises;

			this.sub_comment = sub_comment;
		}
		/**
		 * A reply under one comment; being an inner class of Comment, it needs an enclosing
		 * comment instance to be created. It defines no equals or hashCode, so replies compare by
		 * identity.
		 */
		public class Sub_Comment
		{
			/**子评论**/
			private String sub_id;
			private String regid;
			private String regname;
			private String content;
			private String type;
			private String other_id;				//回复子评论的子评论编号
			private String other_name;				//回复子评论的子评论的名字
			private String regtime;

			public String getSub_id() {
				return sub_id;
			}
			public void setSub_id(String sub_id) {
				this.sub_id = sub_id;
			}
			public String getRegid() {
				return regid;
			}
			public void setRegid(String regid) {
				this.regid = regid;
			}
			public String getRegname() {
				return regname;
			}
			public void setRegname(String regname) {
				this.regname = regname;
			}
			public String getContent() {
				return content;
			}
			public void setContent(String content) {
				this.content = content;
			}
			public String getType() {
				return type;
			}
			public void setType(String type) {
				this.type = type;
			}
			public String getOther_id() {
				return other_id;
			}
			public void setOther_id(String other_id) {
				this.other_id = other_id;
			}
			public String getOther_name() {
				return other_name;
			}
			public void setOther_name(String other_name) {
				this.other_name = other_name;
			}
			public String getRegtime() {
				return regtime;
			}
			public void setRegtime(String regtime) {
				this.regtime = regtime;
			}
			@Override
			public String toString() {
				return "Sub_Comment [sub_id=" + sub_id + ", regid=" + regid
						+ ", regname=" + regname + ", content=" + content
						+ ", type=" + type + ", other_id=" + other_id
						+ ", other_name=" + other_name + ", regtime=" + regtime
						+ "]";
			}
			/**
			 * Stores all eight fields unchanged; nothing is validated, so any field may be null.
			 */
			public Sub_Comment(String sub_id, String regid, String regname,
					String content, String type, String other_id,
					String other_name, String regtime) {
				this.sub_id = sub_id;
				this.regid = regid;
				this.regname = regname;
				this.content = content;
				this.type = type;
				this.other_id = other_id;
				this.other_name = other_name;
				this.regtime = regtime;
			}
			
		}
	}
}
