/*
 * Passes each message to the activity's onPollMessage only while the activity's handler field is
 * non-null, so clearing that field stops delivery of messages still queued.
 */
package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;

class BaseHandler extends Handler {
    final BaseActivity activity;

    BaseHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.activity.handler != null) {
            this.activity.onPollMessage(msg);
        }
    }
}
