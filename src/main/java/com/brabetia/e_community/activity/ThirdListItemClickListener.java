/*
 * Item click handler for the third goods list: it opens VegetableDetailActivity with the tapped
 * item as the "shop" extra and expects a result under request code 111.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.R;

class ThirdListItemClickListener implements AdapterView.OnItemClickListener{

	final ClassifyVegetableActivity activity;
	
	ThirdListItemClickListener(ClassifyVegetableActivity activity){this.activity=activity;}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
	long id) {
		Intent intent = new Intent(activity,
				VegetableDetailActivity.class);
		// As with the second list, "from" = "1" is added; thirdGoods entries must be Parcelable
		// for the cast.
		intent.putExtra("from", "1");
		intent.putExtra("shop",
				(Parcelable) activity.thirdGoods.get(position));
		activity
				.startActivityForResult(intent,
						111);
		// The slide animation applies to the screen just started.
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

}
