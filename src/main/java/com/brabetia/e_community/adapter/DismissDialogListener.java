/*
 * Dialog button handler built around a DeleteClickListener; clicking just dismisses the dialog, so
 * nothing is sent and no data changes.
 */
package com.brabetia.e_community.adapter;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final DeleteClickListener owner;

    DismissDialogListener(DeleteClickListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
