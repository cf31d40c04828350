/*
 * Positive-button handler for MeFragment's call dialog: it opens the phone dialer with a fixed
 * number through the fragment's activity, then closes the dialog.
 */
package com.brabetia.e_community.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

    class CallConfirmListener implements DialogInterface.OnClickListener {
        final MeFragment owner;

        CallConfirmListener(MeFragment fragment) {
            owner = fragment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // ACTION_DIAL only fills in the dialer, so the user still has to place the call.
            Intent intent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:555-0100-000"));
            owner.activity.startActivity(intent);
            dialog.dismiss();
        }
    }
