/*
 * Click handler for a welcome-screen dialog. The dialog is dismissed last, after both the
 * preference reset and skipLogin have run.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.utils.MyApplication;

/**
 * Dialog button handler that resets the activity's stored preferences before calling
 * loginPresenter.skipLogin().
 */
class ClearCacheDialogListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    ClearCacheDialogListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MyApplication.resetPreferences(this.activity.prefs);
        this.activity.loginPresenter.skipLogin();
        dialog.dismiss();
    }
}
