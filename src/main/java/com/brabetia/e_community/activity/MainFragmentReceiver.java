/*
 * Broadcast receiver for MainFragmentActivity that dispatches on the intent's action. The update
 * check, push notice, forced logout and connectivity actions each act on the activity, and the
 * ad-update action is ignored. The forced-logout dialog is built once and kept on the activity.
 * Its buttons route to ReloginClickListener and LogoutClickListener.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.NoticeDialog;

class MainFragmentReceiver extends BroadcastReceiver {
    final MainFragmentActivity activity;

    MainFragmentReceiver(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // equals is called on getAction(), so an intent without an action throws
        // NullPointerException here.
        if (action.equals("com.brabetia.e_community.check_update")) {
            //检查版本更新
            CommonUtils
                    .checkForUpdate(activity, activity.prefs, activity.networkReceiver);
        } else if (action.equals("com.brabetia.e_community.update_ad")) {
            // 不做处理
        } else if (action.equals("com.brabetia.e_community.fragment_push_notice")) {
            //发布通知
            CommonUtils.MAX_IMAGE_WIDTH = activity.getWindowManager().getDefaultDisplay().getWidth();
            // The intent must carry extras with an "info" string; without an extras Bundle,
            // getExtras returns null and this throws.
            Dialog dialog = NoticeDialog.showContent(activity, intent.getExtras().getString("info"), activity.prefs);
            dialog.show();
        } else if (action.equals("com.brabetia.e_community.fragment_exit_system")) {
            // The dialog is reused, so repeated exit broadcasts show the same dialog instead of
            // stacking new ones.
            if (activity.dialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("您的账号已在其他设备上登陆！如果不是您本人操作，强烈建议您修改密码！");
                builder.setTitle("强制下线通知");
                builder.setPositiveButton("重新登陆", new ReloginClickListener(this));
                builder.setNegativeButton("退出", new LogoutClickListener(this));
                // Making it non-cancelable forces the user to choose relogin or exit.
                builder.setCancelable(false);
                activity.dialog = builder.create();
            }
            activity.dialog.show();
        } else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            activity.connectivityManager = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            activity.networkInfo = activity.connectivityManager
                    .getActiveNetworkInfo();
            // A null or unavailable network shows the no-network hint, and an available one hides
            // it.
            if ((activity.networkInfo != null)
                    && activity.networkInfo.isAvailable()) {
                // 如果联网成功需要将底部的为联网提示去掉
                activity.internetHintLayout.setVisibility(View.GONE);
                activity.networkInfo.getTypeName();
            } else {
                activity.internetHintLayout.setVisibility(View.VISIBLE);
                // 无网络连接的提示
            }

        }
    }
}
