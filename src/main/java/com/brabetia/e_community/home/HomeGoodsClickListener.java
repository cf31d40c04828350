/*
 * Handles a tap on a recommended goods cell: it looks for the loaded ShopPo whose goods id equals
 * the row id and opens the detail screen with it. If none is loaded yet, it requests that item's
 * details and shows a wait message.
 */
package com.brabetia.e_community.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.VegetableDetailActivity;
import com.brabetia.e_community.bean.ShopPo;

class HomeGoodsClickListener implements AdapterView.OnItemClickListener {

	final HomeFragment fragment;
	
	HomeGoodsClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 跳转到蔬菜详情页面
		Intent intent = new Intent(fragment.activity, VegetableDetailActivity.class);
		for (ShopPo shop : fragment.shops) {
			// Row ids come from GoodsAdapter.getItemId, while shop ids are strings parsed to int
			// for the comparison.
			if (Integer.parseInt(shop.getGoodsId())==id) {
				intent.putExtra("shop", shop);
				fragment.activity.startActivity(intent);
				fragment.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				return;
			}
		}
		fragment.loadGoodsInfo((int) id);
		Toast.makeText(fragment.activity, "请稍等...", Toast.LENGTH_SHORT).show();
	}
}
