/*
 * Collects the goods from AppState.goodsList that belong to the "seller_id" extra and have type 1,
 * and shows them in a grid with HandpickAdapter. If none match, it shows a toast and closes before
 * its layout is set.
 */
package com.brabetia.e_community.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.HandpickAdapter;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.jsonbean.GoodInfoBean;

import java.util.ArrayList;

public class SellersGoodsShow extends BaseActivity {
	private ArrayList<GoodInfoBean> goods = new ArrayList<GoodInfoBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getMenuButton().setVisibility(View.GONE);
		int seller_id = intent.getIntExtra("seller_id", -1);
		if (seller_id != -1) {
			for (GoodInfoBean item : AppState.goodsList) {
				if (item.getSeller_id() == seller_id && item.getType() == 1) {
					goods.add(item);
				}
			}
		}
		// goods is never null; a missing seller id (-1) skips the loop, leaving the list empty,
		// and the screen closes.
		if (goods == null || goods.size() == 0) {
			showToast("暂时没有商品！");
			finish();
			return;
		}
		getMenuButton().setImageResource(R.drawable.search_btn);
		setContentLayout(R.layout.activity_sellers_goods_show);

		/* 设置适配 */
		GridView gview = (GridView) findViewById(R.id.sellers_goods_gridview);
		gview.setAdapter(new HandpickAdapter(this, goods, bitmapLoader));
	}

	@Override
	protected String getDefaultTitle() {
		return "联盟商品";
	}
}
