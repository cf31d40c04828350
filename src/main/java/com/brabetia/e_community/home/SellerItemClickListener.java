/*
 * Item-click handler for HomeFragment's seller list; it opens SellersInfo and passes the clicked
 * seller's id as the "id" extra.
 */
package com.brabetia.e_community.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.activity.SellersInfo;

class SellerItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    SellerItemClickListener(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int i, long l) {
        Intent details = new Intent(owner.activity, SellersInfo.class);
        // The position is taken modulo the list size, so with 3 sellers position 7 opens index 1.
        // The sellers list must not be empty here, or the modulo throws.
        details.putExtra("id", owner.sellers.get(i % owner.sellers.size())
                .getSeller_id());
        owner.startActivity(details);
    }
}
