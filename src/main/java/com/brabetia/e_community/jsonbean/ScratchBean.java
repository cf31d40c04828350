/*
 * Holds one prize record and turns it into a single pipe-separated line and back: toSave writes
 * prize_id|type|prize_amount, and the String constructor reads it back.
 */
package com.brabetia.e_community.jsonbean;

public class ScratchBean {
	private int prize_id;
	private int type;
	private String prize_amount ;
	
	public int getPrize_id() {
		return prize_id;
	}

	public void setPrize_id(int prize_id) {
		this.prize_id = prize_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getPrize_amount() {
		return prize_amount;
	}

	public void setPrize_amount(String prize_amount) {
		this.prize_amount = prize_amount;
	}

	@Override
	public String toString() {
		return "SctatchBean [prize_id=" + prize_id + ", type=" + type + ", prize_amount=" + prize_amount + "]";
	}

	public ScratchBean(int prize_id, int type,   String prize_amount) {
		super();
		this.prize_id = prize_id;
		this.type = type;
		this.prize_amount = prize_amount;
	}
	public String toSave(){
		return prize_id+"|"+type+"|"+prize_amount;
	}
	public ScratchBean(String s){
		// split takes a regex, so the pipe is escaped. For example, prize 5, type 1 and amount
		// "10" saved as "5|1|10" splits into three parts.
		String[] ss=s.split("\\|");
		// Fields are filled only when there are exactly three parts and the type part is "1". Any
		// other line leaves prize_id and type at 0 and prize_amount null. An amount containing a
		// pipe yields more than three parts and is dropped the same way.
		if(ss.length==3&&"1".equals(ss[1])){
			prize_id=Integer.parseInt(ss[0]);
			type=Integer.parseInt(ss[1]);
			prize_amount=ss[2];
		}
	}
}
