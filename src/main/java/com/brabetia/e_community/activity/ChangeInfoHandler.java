package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brabetia.e_community.dialog.LoadingDialog;

class ChangeInfoHandler extends Handler {
    final ChangeInfoeActivity activity;

    ChangeInfoHandler(ChangeInfoeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // what 0 means no network: hide the loading dialog and show a long toast. 200 needs a
        // non-null obj, whose text goes to handleCommitResult.
        switch (msg.what) {
            case 0:
                LoadingDialog.dismiss();
                Toast.makeText(this.activity, "无网络连接", Toast.LENGTH_LONG).show();
                return;
            case 200:
                this.activity.handleCommitResult(msg.obj.toString());
                return;
            default:
                return;
        }
    }
}
