/*
 * Opens the GoodInfo detail screen for the featured goods item in one HandpickAdapter row, passing
 * goods_type 1 and the goods id as an int.
 */
package com.brabetia.e_community.adapter;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.GoodInfo;
import com.brabetia.e_community.jsonbean.GoodInfoBean;

class HandpickClickListener implements View.OnClickListener {
    final HandpickAdapter adapter;
    private final GoodInfoBean goods;

    HandpickClickListener(HandpickAdapter adapter, GoodInfoBean goods) {
        super();
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.activity, GoodInfo.class);
        intent.putExtra("goods_type", 1);
        // Integer.parseInt throws on a non-numeric goods_id, and in that case no screen opens.
        intent.putExtra("good_id", Integer.parseInt(this.goods.getGoods_id()));
        this.adapter.activity.startActivity(intent);
        // Must come right after startActivity to replace this transition's animation.
        this.adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
