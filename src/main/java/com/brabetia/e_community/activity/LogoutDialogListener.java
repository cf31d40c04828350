/*
 * Dialog button handler that clears the welcome activity's stored preferences and opens
 * ToLoginActivity. It then finishes the welcome activity so it is not left on the back stack.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.brabetia.e_community.utils.MyApplication;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    LogoutDialogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MyApplication.resetPreferences(this.activity.prefs);
        Intent intent = new Intent(this.activity, ToLoginActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
