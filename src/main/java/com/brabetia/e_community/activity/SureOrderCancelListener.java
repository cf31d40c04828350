/*
 * A dialog button handler for SureOrderActivity that only dismisses the dialog; onClick never
 * reads the stored activity.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

class SureOrderCancelListener implements DialogInterface.OnClickListener {

    final SureOrderActivity activity;

    SureOrderCancelListener(SureOrderActivity sureOrderActivity) {
        activity = sureOrderActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
