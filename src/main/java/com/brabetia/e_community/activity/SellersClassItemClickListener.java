/*
 * Item click handler for the filter list, whose meaning depends on whether the sub-type list is
 * showing.
 */
package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AdapterView;

class SellersClassItemClickListener implements AdapterView.OnItemClickListener{

	final SellersClass sellersClass;
	SellersClassItemClickListener(SellersClass sellersClass){
		super();
		this.sellersClass = sellersClass;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With sub-types hidden, the position picks a distance option, resets to page 1 and
		// reloads sellers.
		if (!sellersClass.subTypeListView.isShown()) {
			sellersClass.btn2Text.setText(sellersClass.distanceOptions.get(position));
			sellersClass.page = 1;
			sellersClass.distanceIndex = position;
			sellersClass.showFilter(-1);
			sellersClass.loadNextPage();
		}else {
			// Otherwise the position picks a main type: re-clicking the current one does nothing,
			// while a new one resets the sub-type to 0 and loads its sub-types.
			if (sellersClass.selectedIndex != position) {
				sellersClass.selectedSubType = 0;
				sellersClass.selectedIndex = position;
				sellersClass.typeAdapter.notifyDataSetChanged();
				sellersClass.loadSubTypes();
			}
		}
	}
}
