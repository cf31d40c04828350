/*
 * Item click handler for the fifth goods list: it opens VegetableDetailActivity with the tapped
 * item as the "shop" extra and expects a result under request code 111.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.R;

class FifthListItemClickListener implements AdapterView.OnItemClickListener{

	final ClassifyVegetableActivity activity;
	
	FifthListItemClickListener(ClassifyVegetableActivity activity){this.activity=activity;}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	long id) {
		Intent intent = new Intent(activity,
				VegetableDetailActivity.class);
		// The cast requires each fifthGoods entry to be Parcelable; any other type throws
		// ClassCastException here.
		intent
				.putExtra("shop",
						(Parcelable) activity.fifthGoods.get(position));
		activity
				.startActivityForResult(intent,
						111);
		// Setting the slide animation right after starting makes the detail screen enter from the
		// right.
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

}
