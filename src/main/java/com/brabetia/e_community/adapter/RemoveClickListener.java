package com.brabetia.e_community.adapter;

import android.os.Message;
import android.view.View;

/**
 * Delete button of a cart row: asks the handler (message 124) to remove the item's gid from the
 * cart, with the row position in arg1 so the row can be dropped when the server agrees.
 */
class RemoveClickListener implements View.OnClickListener {
    final CartAdapter adapter;
    private final int position;

    RemoveClickListener(CartAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message msg = this.adapter.handler.obtainMessage(124);
        msg.arg1 = this.position;
        msg.obj = this.adapter.items.get(this.position).getGid();
        this.adapter.handler.sendMessage(msg);
    }
}
