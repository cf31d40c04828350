/*
 * Click handler for a goods row in CustomersActivity's adapter. It opens GoodInfo for that item
 * with goods_type 2 and a right-to-left slide transition.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.jsonbean.GoodInfoBean;

class CustomersGoodClickListener implements View.OnClickListener {
    final CustomersActivity.GoodsAdapter owner;
    private final GoodInfoBean info;

    CustomersGoodClickListener(CustomersActivity.GoodsAdapter owner, GoodInfoBean info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, GoodInfo.class);
        // The id string is parsed to an int here, so a non-numeric goods_id throws
        // NumberFormatException. EBuyGoodClickListener passes the same getter's String unchanged.
        intent.putExtra("good_id", Integer.parseInt(info.getGoods_id()));
        intent.putExtra("goods_type", 2);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }
}
