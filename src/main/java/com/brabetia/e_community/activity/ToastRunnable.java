/*
 * Shows a message through one toast shared by all BaseActivity instances. The toast is created on
 * first use and afterwards reused with new text. A repeat of the activity's last message within
 * 1000 ms of lastBackPressTime is not shown again.
 */
package com.brabetia.e_community.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final BaseActivity activity;
    private final String message;

    ToastRunnable(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        if (BaseActivity.toast != null) {
            BaseActivity.previousBackPressTime = System.currentTimeMillis();
            BaseActivity.toast.setText(this.message);
            if (this.message.equals(this.activity.text)) {
                // lastBackPressTime is set here only when the toast is created. If it was created
                // at 0 ms, the same text at 600 ms is skipped, though its text was already set,
                // while at 1500 ms it shows.
                if (BaseActivity.previousBackPressTime - BaseActivity.lastBackPressTime < 1000) {
                    return;
                }
            } else {
                this.activity.text = this.message;
                BaseActivity.toast.setText(this.message);
            }
        } else {
            BaseActivity.lastBackPressTime = System.currentTimeMillis();
            BaseActivity.toast = Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT);
        }
        BaseActivity.toast.show();
    }
}
