/*
 * Parses a code 5 goods reply into ShopPo objects and sends the list to the owning GoodsRequest's
 * callback, while server failures are toasted and passed on. It reads the same keys as
 * GoodsListCallback except share_url, so share links stay at ShopPo's default on these items.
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

class GoodsSearchCallback implements JsonResponseCallback {
    final GoodsRequest request;
    private final int requestCode;

    GoodsSearchCallback(GoodsRequest goodsRequest, int i) {
        this.request = goodsRequest;
        this.requestCode = i;
    }

    @Override
    public void onSuccess(String message, String data) {
        try {
            // A reply without a goods array, or an item missing any key read below, throws
            // JSONException. The catch then shows a no-results toast instead of calling the
            // callback.
            JSONArray goodsArray = new JSONObject(data).getJSONArray("goods");
            List<ShopPo> goodsList = new ArrayList<>();
            for (int i = 0; i < goodsArray.length(); i++) {
                JSONObject object = goodsArray.getJSONObject(i);
                ShopPo goods = new ShopPo();
                goods.setGid(object.getString("gid"));
                goods.setName(object.getString("name"));
                goods.setNums(object.getString("nums"));
                goods.setPicture(object.getString("picture"));
                goods.setPrice(object.getString("price"));
                goods.setBigPicture(object.getString("bigpicture"));
                goods.setDiscount(object.getString("discount"));
                goods.setUnit(object.getString("unit"));
                goods.setUnitNum(object.getString("unit_num"));
                goods.setType(object.getString("type"));
                goods.setGoodsNew(object.getString("goods_new"));
                goods.setLogistics(object.getString("logistics"));
                goods.setUrl(object.getString("url"));
                goodsList.add(goods);
            }
            // An empty goods array still counts as success and returns an empty list, so the
            // no-results toast appears only on parse errors.
            this.request.callback.onSuccess(goodsList, this.requestCode, "2");
        } catch (JSONException e) {
            Toast.makeText(this.request.context, "没有搜索结果！", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(String message, String data) {
        Toast.makeText(this.request.context, message, Toast.LENGTH_LONG).show();
        // Failure order is toast, then onError, then the "825" check and exit broadcast. Data must
        // be non-null for that check.
        this.request.callback.onError(message, this.requestCode, data);
        if (data.equals("825")) {
            MyApplication.sendExitBroadcast(this.request.context);
        }
    }
}
