/*
 * Relays AccountRequest replies for the pass-through codes. Success hands the data string
 * unchanged to the callback, and failure toasts the server message, sends the exit broadcast on
 * "825" and then calls onError.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class RawResponseCallback implements JsonResponseCallback {
    final AccountRequest request;
    private final int requestCode;

    RawResponseCallback(AccountRequest accountRequest, int i) {
        this.request = accountRequest;
        this.requestCode = i;
    }

    /**
     * No parsing happens here. The caller receives the data field as text, so any decoding is up
     * to the caller.
     */
    @Override // com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback
    public void onSuccess(String message, String data) {
        ((ResultCallback) this.request.callback).onSuccess((Object) data, this.requestCode, "2");
    }

    @Override // com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback
    public void onFailure(String message, String data) {
        Toast.makeText(this.request.context, message, Toast.LENGTH_LONG).show();
        if (data.equals("825")) {
            MyApplication.sendExitBroadcast(this.request.context);
        }
        this.request.callback.onError(message, this.requestCode, data);
    }
}
