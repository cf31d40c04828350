/*
 * Dialog button handler that sends the user from GoodInfo to RechargeActivity.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;
import android.content.Intent;

class GoodInfoRechargeListener implements DialogInterface.OnClickListener {
    final GoodInfo activity;

    GoodInfoRechargeListener(GoodInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
        dialog.dismiss();
        // The dialog is dismissed before finish, and finishing removes GoodInfo, so back from
        // recharge does not return to it.
        activity.finish();
    }
}
