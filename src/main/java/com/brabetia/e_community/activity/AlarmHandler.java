/*
 * Handler that reacts only to message 123. It plays the activity's loaded sound through its
 * SoundPool at full volume, with loop count 10, and stores the returned stream id on the activity.
 */
package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;

class AlarmHandler extends Handler {
    final AlarmAlertFullScreenActivity activity;

    AlarmHandler(AlarmAlertFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 123) {
            activity.streamId = activity.soundPool.play(activity.soundId, 1, 1, 0, 10, 1);  //循环播放
        }
    }
}
