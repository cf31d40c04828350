/*
 * Item click handler for the circle list that repaints the tapped row with the white color
 * resource and changes nothing else.
 */
package com.brabetia.e_community.activity;

import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.R;

class ItemHighlightListener implements AdapterView.OnItemClickListener {

	final CircleLifeActivity activity;
	
	ItemHighlightListener(CircleLifeActivity activity){this.activity=activity;}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		view.setBackgroundColor(activity.getResources().getColor(R.color.white));
	}

}
