/*
 * Turns a label search reply into ShopPo entries and passes them to the owning GoodsRequest's
 * callback under the request's code, or toasts and reports a server failure.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Label results keep only gid and name. The other ShopPo fields keep their defaults.
 */
class LabelSearchCallback implements JsonResponseCallback {
    final GoodsRequest request;
    private final int requestCode;

    LabelSearchCallback(GoodsRequest goodsRequest, int i) {
        this.request = goodsRequest;
        this.requestCode = i;
    }

    @Override
    public void onSuccess(String message, String data) {
        try {
            // Uses the same goods array shape as the listing replies. A missing array, or an item
            // without gid or name, throws, and the catch drops the reply without a toast or a
            // callback.
            JSONArray goodsArray = new JSONObject(data).getJSONArray("goods");
            List<ShopPo> goodsList = new ArrayList<>();
            for (int i = 0; i < goodsArray.length(); i++) {
                JSONObject object = goodsArray.getJSONObject(i);
                ShopPo goods = new ShopPo();
                goods.setGid(object.getString("gid"));
                goods.setName(object.getString("name"));
                goodsList.add(goods);
            }
            // An empty array gives an empty list. "2" is the third argument, as in the other
            // success paths.
            this.request.callback.onSuccess(goodsList, this.requestCode, "2");
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(String message, String data) {
        Toast.makeText(this.request.context, message, Toast.LENGTH_LONG).show();
        // Failure order is toast, then onError, then the exit broadcast when data is "825". Data
        // must be non-null.
        this.request.callback.onError(message, this.requestCode, data);
        if (data.equals("825")) {
            MyApplication.sendExitBroadcast(this.request.context);
        }
    }
}
