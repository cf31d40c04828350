/*
 * Handles a phone sign reply, passing the minutes value it reads to the listener.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PhoneSignCallback implements JsonResponseCallback {
    final PhoneBookPresenter presenter;

    PhoneSignCallback(PhoneBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String code, String value) {
        // Reads minutes from the reply and passes it to the listener's onError as the code
        // argument, with the success code as the message, under TYPE_PHONE_SIGN. A reply without
        // minutes is dropped silently.
        try {
            JSONObject jo = new JSONObject(value);
            String data = jo.getString("minutes");
            presenter.listener.onError(code,
                    PhoneBookPresenter.TYPE_PHONE_SIGN,
                    data);

        } catch (JSONException e) {

        }
    }

    @Override
    public void onFailure(String value, String code) {
        // Failure only shows a toast, plus the exit broadcast for code 825. The listener is not
        // called.
        Toast.makeText(presenter.context, value, Toast.LENGTH_LONG).show();
        if (code.equals("825")) {
            MyApplication.sendExitBroadcast(presenter.context);
        }
    }
}
