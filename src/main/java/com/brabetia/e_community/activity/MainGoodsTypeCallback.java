/*
 * Request callback that turns the goods-type response into the activity's category lists.
 * Top-level types go to menuList, and their subtypes go to allMenuItems tagged with the parent's
 * mainid. Only success and failure act; start and finish do nothing.
 */
package com.brabetia.e_community.activity;

import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brabetia.e_community.bean.Category;
import com.brabetia.e_community.api.RequestCallback;

class MainGoodsTypeCallback implements RequestCallback {
    final MainFragmentActivity activity;

    MainGoodsTypeCallback(MainFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int statusCode) {

    }

    @Override
    public void onSuccess(int statusCode, String content) {

        try {
            // The expected shape is an object whose info.goods_type array holds entries with
            // mainid, name, picture, color and a subtype list of subid/name objects.
            JSONArray jsonArray = new JSONObject(content).getJSONObject("info").getJSONArray("goods_type");
            // Both lists are replaced on every success, dropping earlier results. If parsing fails
            // partway, they keep whatever was added before the failure.
            activity.menuList = new ArrayList();
            activity.allMenuItems = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Category category = new Category();
                category.setId(jsonObject.getString("mainid"));
                category.setName(jsonObject.getString("name"));
                category.setPicture(jsonObject.getString("picture"));
                category.setColor(jsonObject.getString("color"));
                // Top-level entries get parent "0" and a 0-based index as position. Subtypes get
                // 1-based positions, so the first subtype is "1".
                category.setParentId("0");
                category.setPosition(String.valueOf(i));
                activity.menuList.add(category);
                // The subtype value is turned into text and parsed again, so it is accepted
                // whether it arrives as a JSON array or as a string holding one.
                JSONArray subTypeArr = new JSONArray(jsonObject.get("subtype").toString());
                for (int j = 0; j < subTypeArr.length(); j++) {
                    JSONObject object = subTypeArr.getJSONObject(j);
                    Category subCategory = new Category();
                    subCategory.setId(object.getString("subid"));
                    subCategory.setName(object.getString("name"));
                    subCategory.setParentId(jsonObject.getString("mainid"));
                    subCategory.setPosition(String.valueOf(j + 1));
                    activity.allMenuItems.add(subCategory);
                }
            }
        } catch (JSONException e) {
            // Parse errors are only printed; unlike a request failure, no toast is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish(int statusCode) {

    }

    @Override
    public void onFailure(int requestCode, int statusCode, Header[] headers, Throwable error) {
        Toast.makeText(activity, "请求数据失败", Toast.LENGTH_LONG).show();
    }
}
