/*
 * Timer task that clears the welcome activity's exitPending flag; a TimerTask runs on its Timer's
 * own background thread.
 */
package com.brabetia.e_community.activity;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
    final WelcomeActivity activity;

    ResetFlagTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.exitPending = false;
    }
}
