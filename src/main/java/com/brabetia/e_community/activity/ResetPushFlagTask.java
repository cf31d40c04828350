/*
 * Timer task that clears the static MainFragmentActivity.exitPending flag when it fires. The
 * stored activity reference is never read.
 */
package com.brabetia.e_community.activity;

import java.util.TimerTask;

class ResetPushFlagTask extends TimerTask {
    final MainFragmentActivity activity;

    ResetPushFlagTask(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainFragmentActivity.exitPending = false;
    }
}
