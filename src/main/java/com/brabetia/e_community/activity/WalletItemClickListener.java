package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens OrderDetailActivity for a tapped wallet record, passing its id, date and totals. It does
 * so only for records that have a real id and whose description mentions neither group buy (团购)
 * nor flash sale (秒杀).
 */
class WalletItemClickListener implements AdapterView.OnItemClickListener {

    final WalletActivity activity;

    WalletItemClickListener(WalletActivity walletActivity) {
        activity = walletActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
        position--; // the refresh list's own first row and the card head stand before the records
        // Together with the decrement, the record index is the original position minus 2: tapping
        // list position 2 reads records.get(0). The checks run left to right, so getId is only
        // called on a non-null record, and an id equal to the literal text "null" counts as no id.
        if (activity.records.get(position - 1) != null
                && activity.records.get(position - 1).getId() != null
                && !activity.records.get(position - 1).getId().equals("null")
                && activity.records.get(position - 1).getId().length() >= 1
                && !activity.records.get(position - 1).getDescription().contains("团购")
                && !activity.records.get(position - 1).getDescription().contains("秒杀")) {
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("id", activity.records.get(position - 1).getId());
            intent.putExtra("", activity.records.get(position - 1).getId());
            intent.putExtra("date", activity.records.get(position - 1).getDate());
            intent.putExtra("totals", activity.records.get(position - 1).getTotals());
            activity.startActivity(intent);
        }
    }
}
