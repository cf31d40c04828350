/*
 * On a row tap, it looks up the loaded ShopPo whose numeric id equals the row id and opens
 * VegetableDetailActivity with it and a slide animation. If nothing matches, it shows a
 * still-loading toast.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.ShopPo;

class NewGoodsItemClickListener implements OnItemClickListener {
	final NewGoods activity;

	NewGoodsItemClickListener(NewGoods activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(this.activity,
				VegetableDetailActivity.class);
		for (ShopPo item : this.activity.items) {
			// The match uses the adapter row id, not the position, and an id that is not numeric
			// throws NumberFormatException.
			if (Integer.parseInt(item.getId()) == arg3) {
				intent.putExtra("shop", item);
				this.activity.startActivity(intent);
				this.activity.overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);
				return;
			}
		}

		// This toast is reached whenever no loaded item matches, for example before
		// NewGoodsLoadCallback has added it.
		Toast.makeText(this.activity, "正在加载中...", Toast.LENGTH_SHORT).show();
	}
}
