/*
 * Parses a phone list reply into HelperPoSort entries and gives them to the presenter's listener
 * under TYPE_PHONE_LIST. On failure it shows a toast, sends the exit broadcast for code 825, and
 * then reports the error.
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

class PhoneListCallback implements JsonResponseCallback {
    final PhoneBookPresenter presenter;

    PhoneListCallback(PhoneBookPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String code, String value) {
        // A missing key, or a data value that is not an array, ends parsing silently, and the
        // listener hears nothing.
        try {
            List<HelperPoSort> list = new ArrayList<HelperPoSort>();
            JSONObject jo = new JSONObject(value);
            JSONArray jsonArray = jo.getJSONArray("data");
            for (int a = 0; a < jsonArray.length(); a++) {
                JSONObject u = jsonArray.getJSONObject(a);
                HelperPoSort temp = new HelperPoSort();
                // The callid, phone, regtime, minutes and name of each element go to id and str1
                // to str4, in that order.
                temp.setId(u.getString("callid"));
                temp.setStr1(u.getString("phone"));
                temp.setStr2(u.getString("regtime"));
                temp.setStr3(u.getString("minutes"));
                temp.setStr4(u.getString("name"));
                list.add(temp);
            }

            // The list is delivered only after every element has parsed.
            presenter.listener.onSuccess(list,
                    PhoneBookPresenter.TYPE_PHONE_LIST, "2");
        } catch (Exception ex) {

        }
    }

    @Override
    public void onFailure(String value, String code) {
        Toast.makeText(presenter.context, value, Toast.LENGTH_LONG).show();
        if (code.equals("825")) {
            MyApplication.sendExitBroadcast(presenter.context);
        }
        // The listener is told after the exit broadcast is sent, so it still runs when the code is
        // 825.
        presenter.listener.onError(value,
                PhoneBookPresenter.TYPE_PHONE_LIST, code);
    }
}
