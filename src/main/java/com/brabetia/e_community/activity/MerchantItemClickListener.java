/*
 * Item click handler for the merchants and life-hall list. It builds a detail-page URL from the
 * clicked item's id and opens it in WebViewActivity, titled with the item's str1.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.config.ApiUrls;

class MerchantItemClickListener implements AdapterView.OnItemClickListener {
    final MerchantsAndLifeHallActivity activity;

    MerchantItemClickListener(MerchantsAndLifeHallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Intent intent;
        // A flag of 1 selects the partner path, and any other value selects the life-hall path.
        // For example, id 42 with flag 1 gives baseUrl + "Partner/partner_info/partner_id/42".
        if (activity.flag == 1) {
            // 跳转到本地webview的地址
            String url = ApiUrls.baseUrl() + "Partner/partner_info/partner_id/"
                    + activity.items.get(position).getId();
            intent = WebViewActivity.newIntent(
                    activity, url, activity.items
                            .get(position).getStr1());
        } else {
            String url = ApiUrls.baseUrl() + "Lifehall/lifehall_info/lifehall_id/"
                    + activity.items.get(position).getId();
            intent = WebViewActivity.newIntent(
                    activity, url, activity.items
                            .get(position).getStr1());
        }

        // The list position indexes items directly, with no offset.
        activity.startActivity(intent);
    }
}
