/*
 * A dialog button handler for SureOrderActivityNew that only dismisses the dialog; onClick never
 * reads the stored activity.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class SureOrderNewDismissListener implements DialogInterface.OnClickListener {

    final SureOrderActivityNew activity;

    SureOrderNewDismissListener(SureOrderActivityNew sureOrderActivityNew) {
        activity = sureOrderActivityNew;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
