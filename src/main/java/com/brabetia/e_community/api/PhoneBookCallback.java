/*
 * Turns a phone book reply into HelperPoSort entries for the presenter's listener. On failure it
 * shows a toast, tells the listener and, for code 825, sends the app's exit broadcast.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PhoneBookCallback implements JsonResponseCallback {
    final PhoneBookPresenter presenter;

    PhoneBookCallback(PhoneBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String code, String value) {

        List<HelperPoSort> list = new ArrayList<HelperPoSort>();
        // Any parsing exception, including a missing key or a data value that is not an array, is
        // swallowed, and the listener hears nothing.
        try {
            JSONObject jo = new JSONObject(value);
            JSONArray jsonArray = jo.getJSONArray("data");
            for (int a = 0; a < jsonArray.length(); a++) {
                JSONObject u = jsonArray.getJSONObject(a);
                HelperPoSort temp = new HelperPoSort();
                // Each element's pid, name and phone go to id, str1 and str2.
                temp.setId(u.getString("pid"));
                temp.setStr1(u.getString("name"));
                temp.setStr2(u.getString("phone"));
                list.add(temp);
            }

            // The listener gets the list only after every element has been parsed.
            presenter.listener.onSuccess(list,
                    PhoneBookPresenter.TYPE_PHONE_BOOK, "2");

        } catch (Exception ex) {

        }

    }

    @Override
    public void onFailure(String value, String code) {
        // The toast and the listener's onError come before the exit broadcast.
        Toast.makeText(presenter.context, value, Toast.LENGTH_LONG).show();
        presenter.listener.onError(value, PhoneBookPresenter.TYPE_PHONE_BOOK, code);
        if (code.equals("825")) {
            MyApplication.sendExitBroadcast(presenter.context);
        }
    }
}
