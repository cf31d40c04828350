/*
 * Works like GoodInfoRefreshTask, but builds the UI runnable with createTimerFor, passing the
 * activity's current goodInfo and true. The runnable is executed on the UI thread each time the
 * timer fires.
 */
package com.brabetia.e_community.activity;

import java.util.TimerTask;

import com.brabetia.e_community.utils.RobCountdownView;

class GoodInfoRefreshWithFlagTask extends TimerTask {
    final GoodInfo activity;
    private final RobCountdownView helper;

    GoodInfoRefreshWithFlagTask(GoodInfo activity, RobCountdownView helper) {
        this.activity = activity;
        this.helper = helper;
    }

    @Override
    public void run() {
        activity.runOnUiThread(helper.createTimerFor(activity.goodInfo, true));
    }
}
