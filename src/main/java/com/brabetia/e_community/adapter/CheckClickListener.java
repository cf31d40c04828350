/*
 * Toggles a cart entry's selection flag between "0" and "1", swaps the check button's image to
 * match right away without rebinding the row, then sends an empty message with what 123 to the
 * handler given to CartAdapter.
 */
package com.brabetia.e_community.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.brabetia.e_community.R;

class CheckClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final int position;
    private final ImageButton button;

    CheckClickListener(CartAdapter adapter, int position, ImageButton button) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.items.get(this.position).getIsSelect().equals("0")) {
            this.adapter.items.get(this.position).setIsSelect("1");
            this.button.setBackgroundResource(R.drawable.checked_true);
        } else {
            this.adapter.items.get(this.position).setIsSelect("0");
            this.button.setBackgroundResource(R.drawable.checked_false);
        }

        // Sent only after the flag is written, so the list already holds the new value when the
        // message is handled.
        this.adapter.handler.sendEmptyMessage(123);
    }
}
