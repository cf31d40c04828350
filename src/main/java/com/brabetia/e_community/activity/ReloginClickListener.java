/*
 * Positive button of the forced-offline dialog. It dismisses the dialog and calls
 * MyApplication.openWelcomeOrMain with the receiver's activity.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.utils.MyApplication;

class ReloginClickListener implements DialogInterface.OnClickListener {
    final MainFragmentReceiver receiver;

    ReloginClickListener(MainFragmentReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        MyApplication.openWelcomeOrMain(receiver.activity);
    }
}
