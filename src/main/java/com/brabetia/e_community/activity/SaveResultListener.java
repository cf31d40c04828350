/*
 * Closes ChangeInfoeActivity after a confirmed save, returning result code 200 to the caller with
 * a slide-from-left animation.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.R;

class SaveResultListener implements DialogInterface.OnClickListener {
    final ChangeInfoeActivity activity;

    SaveResultListener(ChangeInfoeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // setResult is called before finish so that the code is delivered as the activity's
        // result.
        this.activity.setResult(200);
        this.activity.finish();
        this.activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
    }
}
