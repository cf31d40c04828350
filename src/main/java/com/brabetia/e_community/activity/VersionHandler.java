package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;

/**
 * A Handler for VersionActivity that passes every message to the base Handler and acts on no
 * message code itself.
 */
class VersionHandler extends Handler {
    final VersionActivity activity;

    VersionHandler(VersionActivity versionActivity) {
        activity = versionActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
