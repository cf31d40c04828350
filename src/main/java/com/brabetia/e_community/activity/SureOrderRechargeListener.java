/*
 * A dialog button handler that sends the user from SureOrderActivityNew to RechargeActivity and
 * closes both the dialog and the order screen.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;
import android.content.Intent;

class SureOrderRechargeListener implements DialogInterface.OnClickListener {

    final SureOrderActivityNew activity;

    SureOrderRechargeListener(SureOrderActivityNew sureOrderActivityNew) {
        activity = sureOrderActivityNew;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
        // finish removes the order screen from the back stack, so pressing back in
        // RechargeActivity does not return to it.
        activity.finish();
    }
}
