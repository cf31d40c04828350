/*
 * Opens GoodInfo for the tapped rob item, passing its goods id and the activity's goods type.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class RobItemClickListener implements OnItemClickListener {

	final NewRobActivity activity;

	RobItemClickListener(NewRobActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this.activity, GoodInfo.class);
		// The position is offset by one because row 0 is not an item, so a tap there would ask for
		// index -1 and throw.
		intent.putExtra("good_id", this.activity.robGoods
				.get(position - 1).getGoods_id());
		intent.putExtra("goods_type", this.activity.goodsType);
		this.activity.startActivity(intent);
	}
}
