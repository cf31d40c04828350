package com.brabetia.e_community.bean;

/**
 * One goods record of GoodsPresenter: field1 id, field2 name, field3 price, field4 discount, field5
 * unit, field6 picture, field7 bigpicture, field8 start_time, field9 expect_num, field10 actual_num,
 * field11 seconds_start, field12 seconds.
 */
public class ParcelableRecord {
	private String field1;
	private String field2;
	private String field3;
	private String field4;
	private String field5;
	private String field6;
	private String field7;
	private String field8;
	private String field9;
	private String field10;
	private String field11;
	private String field12;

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

	public void setField8(String field8) {
		this.field8 = field8;
	}

	public void setField9(String field9) {
		this.field9 = field9;
	}

	public void setField10(String field10) {
		this.field10 = field10;
	}

	public void setField11(String field11) {
		this.field11 = field11;
	}

	public void setField12(String field12) {
		this.field12 = field12;
	}
}
