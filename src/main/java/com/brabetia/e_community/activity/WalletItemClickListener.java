package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.bean.HelperPoSort;

class WalletItemClickListener implements AdapterView.OnItemClickListener {

    final WalletActivity activity;

    WalletItemClickListener(WalletActivity walletActivity) {
        activity = walletActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        position--; // the refresh list's own first row and the card head stand before the records
        if (activity.records.get(position - 1) != null
                && ((HelperPoSort) activity.records.get(position - 1)).getId() != null
                && !((HelperPoSort) activity.records.get(position - 1)).getId().equals("null")
                && ((HelperPoSort) activity.records.get(position - 1)).getId().length() >= 1
                && !((HelperPoSort) activity.records.get(position - 1)).getDescription().contains("团购")
                && !((HelperPoSort) activity.records.get(position - 1)).getDescription().contains("秒杀")) {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("id", ((HelperPoSort) activity.records.get(position - 1)).getId());
            intent.putExtra("", ((HelperPoSort) activity.records.get(position - 1)).getId());
            intent.putExtra("date", ((HelperPoSort) activity.records.get(position - 1)).getDate());
            intent.putExtra("totals", ((HelperPoSort) activity.records.get(position - 1)).getTotals());
            activity.startActivity(intent);
        }
    }
}
