/*
 * Negative-button handler for the delete confirmation built by ConfirmDeleteListener: it only
 * dismisses the dialog, so nothing is sent or changed.
 */
package com.brabetia.e_community.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ConfirmDeleteListener owner;

    CancelDialogListener(ConfirmDeleteListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
