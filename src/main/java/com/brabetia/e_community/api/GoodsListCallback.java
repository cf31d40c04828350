/*
 * Turns a goods listing reply into ShopPo objects and hands the list to the owning GoodsRequest's
 * callback, or reports a server failure to it, reading that request's callback and context fields
 * directly.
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
 * Builds ShopPo items for listing codes 1 to 4 and returns the list with the original request
 * code.
 */
class GoodsListCallback implements JsonResponseCallback {
    /**
     * Owning request, whose callback and context are read on each reply.
     */
    final GoodsRequest request;
    /**
     * Handed back with the result so the caller can tell which load produced the list.
     */
    private final int requestCode;

    GoodsListCallback(GoodsRequest goodsRequest, int i) {
        this.request = goodsRequest;
        this.requestCode = i;
    }

    @Override
    public void onSuccess(String message, String data) {
        // A parse error ends the reply silently, with no toast and no callback, so the caller
        // hears nothing for this request.
        try {
            // Expects a top-level object with a goods array. Data without it throws JSONException,
            // which the catch below swallows.
            JSONArray goodsArray = new JSONObject(data).getJSONArray("goods");
            List<ShopPo> goodsList = new ArrayList<>();
            for (int i = 0; i < goodsArray.length(); i++) {
                JSONObject object = goodsArray.getJSONObject(i);
                ShopPo goods = new ShopPo();
                // Every field goes through getString, so one item lacking any key, for example
                // share_url, throws and drops the whole page.
                goods.setGid(object.getString("gid"));
                goods.setBigPicture(object.getString("bigpicture"));
                goods.setDiscount(object.getString("discount"));
                goods.setGoodsNew(object.getString("goods_new"));
                goods.setLogistics(object.getString("logistics"));
                goods.setPicture(object.getString("picture"));
                goods.setType(object.getString("type"));
                goods.setName(object.getString("name"));
                goods.setUnit(object.getString("unit"));
                goods.setUnitNum(object.getString("unit_num"));
                goods.setNums(object.getString("nums"));
                goods.setPrice(object.getString("price"));
                goods.setUrl(object.getString("url"));
                goods.setShareUrl(object.getString("share_url"));
                goodsList.add(goods);
            }
            // Reached only after every item parses. An empty goods array yields an empty list. "2"
            // is the third argument here, as in each success path in these handlers.
            this.request.callback.onSuccess(goodsList, this.requestCode, "2");
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFailure(String message, String data) {
        // data must be non-null for the check below.
        Toast.makeText(this.request.context, message, Toast.LENGTH_SHORT).show();
        // The caller gets the server message, this code and the raw data string.
        this.request.callback.onError(message, this.requestCode, data);
        // When data is "825", the exit broadcast goes out after the caller has been told.
        if (data.equals("825")) {
            MyApplication.sendExitBroadcast(this.request.context);
        }
    }
}
