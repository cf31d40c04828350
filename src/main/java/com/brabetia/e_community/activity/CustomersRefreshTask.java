/*
 * Timer task that, each time it fires, posts a CustomersUiRunnable to the activity's UI thread, so
 * the pending runnables run there rather than on the timer thread.
 */
package com.brabetia.e_community.activity;

import java.util.TimerTask;

class CustomersRefreshTask extends TimerTask {
    final CustomersActivity activity;

    CustomersRefreshTask(CustomersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CustomersUiRunnable(this));
    }
}
