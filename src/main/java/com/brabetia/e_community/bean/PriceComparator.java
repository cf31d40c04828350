package com.brabetia.e_community.bean;

import java.util.Comparator;

/**
 * Sorts categories by their numeric order (orderById), smallest first; a missing order counts as 0.
 */
public class PriceComparator implements Comparator<Category> {

	@Override
	public int compare(Category lhs, Category rhs) {
		return order(lhs) - order(rhs);
	}

	private static int order(Category category) {
		try {
			return Integer.parseInt(category.getOrderById());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
