/*
 * Handler for MyContentActivity that dispatches on the message code. Code 0 reports no network and
 * hides the progress bar, 1 attaches the adapter, and 200 passes the response text to
 * deliverResponse.
 */
package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brabetia.e_community.dialog.LoadingDialog;

class MyContentHandler extends Handler {
    final MyContentActivity activity;

    MyContentHandler(MyContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                LoadingDialog.dismiss();
                Toast.makeText(activity, "无网络连接", Toast.LENGTH_LONG).show();
                activity.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 1:
                activity.listView.setAdapter(activity.adapter);
                // After the first page, the list jumps back to previousCount so that re-setting
                // the adapter does not throw the user to the top.
                if (activity.page > 1) {
                    activity.listView.setSelection(activity.previousCount);
                }
                break;
            case 200:
                // msg.obj must be non-null, since toString is called on it.
                MyContentActivity.deliverResponse(activity, msg.obj.toString());
                break;
        }
    }
}
