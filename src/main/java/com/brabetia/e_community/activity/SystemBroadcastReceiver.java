/*
 * Reacts to three broadcasts on behalf of a BaseActivity. Connectivity changes toggle the
 * no-network hint, the exit_system action shows a non-cancelable forced-logout dialog, and
 * push_notice opens a notice dialog with the intent's info text. Connectivity handling stores the
 * latest ConnectivityManager and NetworkInfo in activity fields. Any other action is ignored.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.brabetia.e_community.dialog.NoticeDialog;

class SystemBroadcastReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    SystemBroadcastReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // The service and the active network are looked up again on every change.
            this.activity.connectivityManager = (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.activity.networkInfo = this.activity.connectivityManager.getActiveNetworkInfo();
            if (this.activity.networkInfo == null || !this.activity.networkInfo.isAvailable()) {
                // The hint shows when no network is active or the active one is unavailable.
                this.activity.internetHint.setVisibility(View.VISIBLE);
                return;
            }
            this.activity.internetHint.setVisibility(View.GONE);
            this.activity.networkInfo.getTypeName();
        } else if (action.equals("com.brabetia.e_community.exit_system")) {
            // No dialog is shown while pendingCount is 1; any other value, 0 included, shows it.
            if (this.activity.pendingCount != 1) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setMessage("您的账号已在其他设备上登陆！如果不是您本人操作，强烈建议您修改密码！");
                builder.setTitle("强制下线通知");
                builder.setPositiveButton("重新登陆", new ReloginDialogListener(this));
                builder.setNegativeButton("退出", new CancelExitDialogListener(this));
                // The dialog is not cancelable, so back or an outside tap cannot dismiss it and
                // one of the two buttons must be chosen.
                builder.setCancelable(false);
                builder.create().show();
            }
        } else if (action.equals("com.brabetia.e_community.push_notice")) {
            // The intent's getExtras() must be non-null for this action, since its info string is
            // read directly.
            NoticeDialog.showContent(this.activity, intent.getExtras().getString("info"), this.activity.preferences).show();
        }
    }
}
