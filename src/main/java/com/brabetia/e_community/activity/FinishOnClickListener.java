/*
 * Dialog button handler that finishes the activity held by a WelcomeHandler. Its field named
 * activity is the handler, so the activity is reached as activity.activity.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final WelcomeHandler activity;

    FinishOnClickListener(WelcomeHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.activity.finish();
        dialog.dismiss();
    }
}
