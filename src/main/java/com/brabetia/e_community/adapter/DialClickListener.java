/*
 * Opens the phone dialer for the listing at one adapter row.
 */
package com.brabetia.e_community.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener {
    final SecondInfoAdapter owner;
    private final int position;

    DialClickListener(SecondInfoAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // ACTION_DIAL only pre-fills the dialer with the tel: URI, and the user still places the
        // call. A null phone becomes the text "null" through StringBuilder.
        Intent intent = new Intent("android.intent.action.DIAL",
                Uri.parse((new StringBuilder("tel:")).append(this.owner.items.get(this.position).getPhone()).toString()));
        this.owner.context.startActivity(intent);
    }
}
