package com.brabetia.e_community.bean;

/**
 * A followed member or fan: field1 nid, field2 loginname, field3 nickname, field4 sign, field5
 * picture, field6 focus, field7 bfocus.
 */
public class ParcelableItem {
	private String field1;
	private String field2;
	private String field3;
	private String field4;
	private String field5;
	private String field6;
	private String field7;

	// 会员id
	public String getData() {
		return field1;
	}

	public String getField3() {
		return field3;
	}

	public String getField5() {
		return field5;
	}

	public void setField1(String field1) {
		this.field1 = field1;
	}

	public void setField2(String field2) {
		this.field2 = field2;
	}

	public void setField3(String field3) {
		this.field3 = field3;
	}

	public void setField4(String field4) {
		this.field4 = field4;
	}

	public void setField5(String field5) {
		this.field5 = field5;
	}

	public void setField6(String field6) {
		this.field6 = field6;
	}

	public void setField7(String field7) {
		this.field7 = field7;
	}
}
