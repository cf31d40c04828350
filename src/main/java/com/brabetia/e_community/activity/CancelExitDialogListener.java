/*
 * Negative-button handler of the forced-logout dialog built by SystemBroadcastReceiver. It
 * dismisses the dialog first, then hands the receiver's activity to
 * MyApplication.resetAndOpenMain.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.utils.MyApplication;

class CancelExitDialogListener implements DialogInterface.OnClickListener {
    final SystemBroadcastReceiver owner;

    CancelExitDialogListener(SystemBroadcastReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MyApplication.resetAndOpenMain(this.owner.activity);
    }
}
