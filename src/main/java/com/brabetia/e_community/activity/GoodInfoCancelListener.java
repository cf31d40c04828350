/*
 * Dialog button handler that only dismisses the dialog. The stored GoodInfo reference is never
 * read in onClick.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class GoodInfoCancelListener implements DialogInterface.OnClickListener {
    final GoodInfo activity;

    GoodInfoCancelListener(GoodInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
