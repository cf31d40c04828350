package com.brabetia.e_community.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabetia.e_community.bean.ShopCart;
import com.brabetia.e_community.config.CommonUtils;

/**
 * "+" of a cart row: raises the item's quantity by one and updates the row's quantity and line
 * total in place, without rebinding the row.
 */
class AddClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final int position;
    private final EditText numberEdit;
    private final TextView totalText;

    AddClickListener(CartAdapter adapter, int position, EditText numberEdit, TextView totalText) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.numberEdit = numberEdit;
        this.totalText = totalText;
    }

    @Override
    public void onClick(View view) {
        ShopCart item = this.adapter.items.get(this.position);
        int number = Integer.parseInt(item.getNumber()) + 1;
        item.setNum(String.valueOf(number));
        this.numberEdit.setText(String.valueOf(number));
        // The same line total as CartAdapter: price × quantity, e.g. 3.5 × 4 shows ￥14.00.
        this.totalText.setText((new StringBuilder("￥")).append(CommonUtils.formatTwoDecimals(
                Float.parseFloat(item.getPrice()) * number)).toString());

        // Sent after the item is updated, so the handler totals the new quantity.
        this.adapter.handler.sendEmptyMessage(123);
    }
}
