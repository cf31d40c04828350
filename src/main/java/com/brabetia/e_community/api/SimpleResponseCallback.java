/*
 * Handles AccountRequest codes 5, 6, 8 and 9 by passing the data string unchanged to the callback
 * and showing the server message in short toasts.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class SimpleResponseCallback implements JsonResponseCallback {
    final AccountRequest request;
    private final int requestCode;

    SimpleResponseCallback(AccountRequest accountRequest, int i) {
        this.request = accountRequest;
        this.requestCode = i;
    }

    @Override // com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback
    public void onSuccess(String message, String data) {
        // Code 6 succeeds without a toast. Codes 5, 8 and 9 show the server message briefly.
        if (this.requestCode != 6) {
            Toast.makeText(this.request.context, message, Toast.LENGTH_SHORT).show();
        }
        ((ResultCallback) this.request.callback).onSuccess((Object) data, this.requestCode, "2");
    }

    @Override // com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback
    public void onFailure(String message, String data) {
        // Failure shows a short toast and may send the exit broadcast on "825", but it never calls
        // onError. Callers of these codes hear only about success.
        Toast.makeText(this.request.context, message, Toast.LENGTH_SHORT).show();
        if (data.equals("825")) {
            MyApplication.sendExitBroadcast(this.request.context);
        }
    }
}
