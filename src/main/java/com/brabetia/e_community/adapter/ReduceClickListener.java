package com.brabetia.e_community.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabetia.e_community.bean.ShopCart;
import com.brabetia.e_community.config.CommonUtils;

/**
 * "-" of a cart row: lowers the item's quantity by one, never below 1, and updates the row's
 * quantity and line total in place. Removing a line is left to the delete button.
 */
class ReduceClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final int position;
    private final EditText numberEdit;
    private final TextView totalText;

    ReduceClickListener(CartAdapter adapter, int position, EditText numberEdit, TextView totalText) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.numberEdit = numberEdit;
        this.totalText = totalText;
    }

    @Override
    public void onClick(View view) {
        ShopCart item = this.adapter.items.get(this.position);
        int number = Integer.parseInt(item.getNumber());
        if (number <= 1) {
            return;
        }
        number--;
        item.setNum(String.valueOf(number));
        this.numberEdit.setText(String.valueOf(number));
        this.totalText.setText((new StringBuilder("￥")).append(CommonUtils.formatTwoDecimals(
                Float.parseFloat(item.getPrice()) * number)).toString());

        this.adapter.handler.sendEmptyMessage(123);
    }
}
