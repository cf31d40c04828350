/*
 * Reports the result of a setting request made through ContactRequest. Success shows a toast and
 * calls ContactRequest's contactList field as a ResultCallback with null data and code 1. Failure
 * either sends the user to the login screen or shows the server message.
 */
package com.brabetia.e_community.api;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.ToLoginActivity;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class SettingCallback implements JsonResponseCallback {
    final ContactRequest request;

    SettingCallback(ContactRequest contactRequest) {
        this.request = contactRequest;
    }

    @Override
    public void onSuccess(String message, String data) {
        Toast.makeText(this.request.activity, "设置成功", Toast.LENGTH_LONG).show();
        ((ResultCallback) this.request.contactList).onSuccess((Object) null, 1, "2");
    }

    @Override
    public void onFailure(String message, String data) {
        // The user type comes from the login preferences and defaults to "1", so a missing entry
        // also takes the login branch. For example, a stored "2" falls through to the message
        // toast.
        if (this.request.activity.getSharedPreferences(CommonUtils.loginInfoKey, Context.MODE_PRIVATE).getString("E_COMMUNITY_USER_TYPE", "1").equals("1")) {
            Toast.makeText(this.request.activity, "您还没有登陆，请登录", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this.request.activity, ToLoginActivity.class);
            this.request.activity.startActivity(intent);
            // Returns right after starting the login screen, so the "825" check below never runs
            // on this branch.
            this.request.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            return;
        }
        // Neither failure branch calls the callback.
        Toast.makeText(this.request.activity, message, Toast.LENGTH_LONG).show();
        if (data.equals("825")) {
            MyApplication.sendExitBroadcast(this.request.activity);
        }
    }
}
