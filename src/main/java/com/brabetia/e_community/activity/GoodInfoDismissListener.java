/*
 * Dialog button handler that only closes the dialog. Its behaviour matches GoodInfoCancelListener,
 * and the stored activity is not read.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class GoodInfoDismissListener implements DialogInterface.OnClickListener {
    final GoodInfo activity;

    GoodInfoDismissListener(GoodInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
