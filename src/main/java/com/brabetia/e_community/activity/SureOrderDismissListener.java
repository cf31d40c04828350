/*
 * A dialog button handler for SureOrderActivity that only dismisses the dialog; onClick never
 * reads the stored activity.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class SureOrderDismissListener implements DialogInterface.OnClickListener {

    final SureOrderActivity activity;

    SureOrderDismissListener(SureOrderActivity sureOrderActivity) {
        activity = sureOrderActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
