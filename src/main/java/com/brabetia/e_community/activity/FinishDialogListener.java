/*
 * Dialog click listener that dismisses the dialog and closes the ChangePwdActivity it holds.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;

import com.brabetia.e_community.R;

class FinishDialogListener implements DialogInterface.OnClickListener
{
    final ChangePwdActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        activity.finish();
        // Set right after finish so the closing activity uses these two animations instead of the
        // system default.
        activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
    }

    FinishDialogListener(ChangePwdActivity activity)
    {
        this.activity = activity;
    }
}
