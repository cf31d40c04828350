/*
 * Timer task that, on each run, gets a runnable from the RobCountdownView helper for the
 * activity's current goodInfo and executes it on the UI thread.
 */
package com.brabetia.e_community.activity;

import java.util.TimerTask;

import com.brabetia.e_community.utils.RobCountdownView;

class GoodInfoRefreshTask extends TimerTask {
    final GoodInfo activity;
    private final RobCountdownView helper;

    GoodInfoRefreshTask(GoodInfo activity, RobCountdownView helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void run() {
        // goodInfo is read at each tick rather than captured at construction, so later changes to
        // it are picked up.
        activity.runOnUiThread(helper.createTimer(activity.goodInfo));
    }
}
