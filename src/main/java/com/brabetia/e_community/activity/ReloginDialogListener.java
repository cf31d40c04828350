/*
 * Positive-button handler of the forced-logout dialog from SystemBroadcastReceiver. It dismisses
 * the dialog, then passes the receiver's activity to MyApplication.openWelcomeOrMain.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.utils.MyApplication;

class ReloginDialogListener implements DialogInterface.OnClickListener {
    final SystemBroadcastReceiver owner;

    ReloginDialogListener(SystemBroadcastReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MyApplication.openWelcomeOrMain(this.owner.activity);
    }
}
