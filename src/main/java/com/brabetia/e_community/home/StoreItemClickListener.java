/*
 * Opens the subcategory screen for a tapped top-level category, passing its name, its id, its
 * sorted subcategories and a "main" origin tag.
 */
package com.brabetia.e_community.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.ClassifyVegetableActivity;

class StoreItemClickListener implements AdapterView.OnItemClickListener {

	final StoreFragment fragment;
	
	StoreItemClickListener(StoreFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Must run first: it rebuilds categoryItems for this position, and that list is sent as
		// select_mune.
		fragment.selectCategory(position);

		Intent intent = new Intent(fragment.activity, ClassifyVegetableActivity.class);
		intent.putExtra("title", fragment.allItems.get(position).getName());
		intent.putExtra("mune_id", fragment.allItems.get(position).getId());
		intent.putExtra("select_mune", fragment.categoryItems);
		intent.putExtra("from", "main");
		fragment.activity.startActivity(intent);
		fragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
