/*
 * Negative-button handler for MeFragment's call dialog: it only dismisses the dialog and has no
 * other effect.
 */
package com.brabetia.e_community.home;

import android.content.DialogInterface;

    class CancelDialogListener implements DialogInterface.OnClickListener {
        final MeFragment owner;

        CancelDialogListener(MeFragment fragment) {
            owner = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
