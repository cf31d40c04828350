package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.utils.MyApplication;

class LogoutClickListener implements DialogInterface.OnClickListener {
    final MainFragmentReceiver receiver;

    LogoutClickListener(MainFragmentReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Negative button of the forced-logout dialog. It dismisses first, then resets through
        // MyApplication.
        dialog.dismiss();
        MyApplication.resetAndOpenMain(receiver.activity);
    }
}
