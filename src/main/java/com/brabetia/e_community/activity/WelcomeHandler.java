package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com.brabetia.e_community.config.CommonUtils;

/**
 * Handles WELCOMECHANGE for WelcomeActivity. With no network, it shows a non-cancelable dialog
 * offering exit or play and sets networkError. In every case, it then logs in unless the start
 * task already did, and calls tryEnterMain.
 */
class WelcomeHandler extends Handler {

    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity welcomeActivity) {
        activity = welcomeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case WelcomeActivity.WELCOMECHANGE:
                if (!CommonUtils.isNetworkAvailable(activity)) {
                    // The dialog is built once and kept on the activity. Later calls cancel it and
                    // show the same instance again rather than build another one.
                    if (activity.errorDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                activity);
                        builder.setTitle("提示").setMessage("无网络连接,请先连接网络。。。").setNegativeButton("退出", new FinishOnClickListener(this));
                        builder.setPositiveButton("玩下", new GoToGameMuneListener(this));
                        // Making the dialog non-cancelable means the user has to pick one of its
                        // two buttons.
                        activity.errorDialog = builder.setCancelable(false)
                                .show();
                    } else {
                        activity.errorDialog.cancel();
                        activity.errorDialog.show();
                    }

                    activity.networkError = true;
                }
                // WelcomeStartTask sets started before calling login itself, so once that task has
                // run, this check prevents a second login.
                if (!activity.started) {
                    activity.login();
                }
                activity.tryEnterMain();
                break;
            default:
                break;
        }
    }
}
