/*
 * A Runnable that returns to MainFragmentActivity with a slide transition only when it was built
 * with result code 1; any other code does nothing.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;

import com.brabetia.e_community.R;

class SureOrderMainRedirectTask implements Runnable {

    final SureOrderActivity activity;
    private final int resultCode;

    SureOrderMainRedirectTask(SureOrderActivity sureOrderActivity, int code) {
        activity = sureOrderActivity;
        resultCode = code;
    }

    @Override
    public void run() {
        if (resultCode == 1) {
            Intent intent = new Intent(activity, MainFragmentActivity.class);
            // With CLEAR_TOP, if MainFragmentActivity is already in the task, the activities above
            // it are finished and the existing instance is brought forward instead of a new one
            // being stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }
    }
}
