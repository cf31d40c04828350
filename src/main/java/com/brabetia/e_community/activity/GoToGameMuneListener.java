/*
 * Dialog button handler that leaves the WelcomeHandler's activity for GameMuneActivity with a
 * slide-in-from-right animation. It finishes the old activity, so back does not return to it.
 */
package com.brabetia.e_community.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.brabetia.e_community.R;

class GoToGameMuneListener implements DialogInterface.OnClickListener {
    final WelcomeHandler activity;

    GoToGameMuneListener(WelcomeHandler activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(this.activity.activity, GameMuneActivity.class);
        this.activity.activity.startActivity(intent);
        // overridePendingTransition must follow startActivity for it to apply to this transition.
        this.activity.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        this.activity.activity.finish();
    }
}
