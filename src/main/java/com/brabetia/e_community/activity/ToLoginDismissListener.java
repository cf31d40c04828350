/*
 * A dialog button handler for ToLoginActivity that only dismisses the dialog; onClick never reads
 * the stored activity.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class ToLoginDismissListener implements DialogInterface.OnClickListener {

    final ToLoginActivity activity;

    ToLoginDismissListener(ToLoginActivity toLoginActivity) {
        activity = toLoginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
