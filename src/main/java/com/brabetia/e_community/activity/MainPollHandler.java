/*
 * Handler that keeps a polling loop alive. Each message 100 re-sends itself through the activity's
 * handler after a delay chosen by Wi-Fi state, as long as loadFailed is not set.
 */
package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;

import com.brabetia.e_community.config.CommonUtils;

class MainPollHandler extends Handler {
    final MainFragmentActivity activity;

    MainPollHandler(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            if (!activity.loadFailed) {
                //该去轮询了
                if (CommonUtils.isWifiConnected(activity)) {
                    // Wi-Fi uses CONNECTED_DELAY and anything else uses DISCONNECTED_DELAY. Once
                    // loadFailed is true, nothing new is scheduled and the loop ends.
                    activity.handler.sendEmptyMessageDelayed(100, CommonUtils.CONNECTED_DELAY);
                } else {
                    activity.handler.sendEmptyMessageDelayed(100, CommonUtils.DISCONNECTED_DELAY);
                }
            }
        }
    }
}
