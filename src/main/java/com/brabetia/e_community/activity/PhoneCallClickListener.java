package com.brabetia.e_community.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the seller's number filled in. ACTION_DIAL does not place the call itself.
 */
class PhoneCallClickListener implements View.OnClickListener {
    final SellersInfo activity;
    private final String phone;

    PhoneCallClickListener(SellersInfo activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }
}
