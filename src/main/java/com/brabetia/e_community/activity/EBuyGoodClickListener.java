/*
 * Click handler for an EBuy goods item. It opens GoodInfo for that goods id with goods_type 5 and
 * a right-to-left slide transition.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.jsonbean.GoodInfoBean;

class EBuyGoodClickListener implements View.OnClickListener {
    final EBuyActivity.GoodAdapter owner;
    private final GoodInfoBean info;

    EBuyGoodClickListener(EBuyActivity.GoodAdapter owner, GoodInfoBean info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity, GoodInfo.class);
        // The id stays the String from GoodInfoBean, whereas the Customers listener sends a parsed
        // int under the same "good_id" key.
        intent.putExtra("good_id", info.getGoods_id());
        intent.putExtra("goods_type", 5);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }
}
