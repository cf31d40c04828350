/*
 * Handles code 3 replies for AccountRequest by pulling the qrcode string out of the JSON data and
 * passing it to the account callback.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class QrcodeCallback implements JsonResponseCallback {
    final AccountRequest request;
    private final int requestCode;

    QrcodeCallback(AccountRequest accountRequest, int i) {
        this.request = accountRequest;
        this.requestCode = i;
    }

    @Override // com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback
    public void onSuccess(String message, String data) {
        // Stays null when data is not JSON or lacks qrcode, and success is still reported with
        // that null, so the caller must handle a null url.
        String url = null;
        try {
            url = new JSONObject(data).getString("qrcode");
        } catch (JSONException e) {
        }
        ((ResultCallback) this.request.callback).onSuccess((Object) url, this.requestCode, "2");
    }

    @Override // com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback
    public void onFailure(String message, String data) {
        Toast.makeText(this.request.context, message, Toast.LENGTH_LONG).show();
        // Unlike the goods handlers, this one sends the exit broadcast for "825" before onError is
        // called.
        if (data.equals("825")) {
            MyApplication.sendExitBroadcast(this.request.context);
        }
        this.request.callback.onError(message, this.requestCode, data);
    }
}
