/*
 * Click handler that opens the system Wi-Fi settings screen from MainFragmentActivity using
 * Settings.ACTION_WIFI_SETTINGS. The clicked view is ignored.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WifiSettingsClickListener implements View.OnClickListener {
    final MainFragmentActivity activity;

    WifiSettingsClickListener(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
