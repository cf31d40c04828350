/*
 * Handles the reply to adding a phone book entry for PhoneBookPresenter. On success it toasts the
 * first reply string and notifies presenter.listener with TYPE_PHONE_ADD, status "2" and no data.
 * On failure it only toasts the message and, for status 825, sends the app exit broadcast; the
 * listener is not called.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class PhoneBookAddCallback implements JsonResponseCallback {
    final PhoneBookPresenter presenter;

    PhoneBookAddCallback(PhoneBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String code, String value) {
        Toast.makeText(presenter.context, code, Toast.LENGTH_LONG).show();
        presenter.listener.onSuccess(null,
                PhoneBookPresenter.TYPE_PHONE_ADD, "2");
    }

    @Override
    public void onFailure(String value, String code) {
        Toast.makeText(presenter.context, value, Toast.LENGTH_LONG).show();
        if (code.equals("825")) {
            MyApplication.sendExitBroadcast(presenter.context);
        }
    }
}
