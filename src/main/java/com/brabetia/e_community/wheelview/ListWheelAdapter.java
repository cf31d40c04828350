package com.brabetia.e_community.wheelview;

import java.util.List;

/**
 * Shows the items of a list on a WheelView. The list is kept, not copied, so items added later
 * show once the adapter is set again.
 */
public class ListWheelAdapter<T> {
	private final List<T> items;

	public ListWheelAdapter(List<T> items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.size();
	}

	public String getItem(int index) {
		if (index < 0 || index >= items.size()) {
			return null;
		}
		return String.valueOf(items.get(index));
	}
}
