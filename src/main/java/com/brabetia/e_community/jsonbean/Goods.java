/*
 * Generic holder that pairs a goods value with an arr_goods value of the same type T; the
 * one-argument constructor leaves arr_goods null until setArr_goods is called.
 */
package com.brabetia.e_community.jsonbean;

public class Goods<T> {
	private T	goods;

	public T getGoods() {
		return goods;
	}

	public void setGoods(T goods) {
		this.goods = goods;
	}

	public Goods(T goods, T arr_goods) {
		super();
		this.goods = goods;
		this.arr_goods = arr_goods;
	}

	public Goods(T goods) {
		super();
		this.goods = goods;
	}

	@Override
	public String toString() {
		return "Goods [goods=" + goods + ", arr_goods=" + arr_goods + "]";
	}

	private T	arr_goods;

	public T getArr_goods() {
		return arr_goods;
	}

	public void setArr_goods(T arr_goods) {
		this.arr_goods = arr_goods;
	}
	
}
