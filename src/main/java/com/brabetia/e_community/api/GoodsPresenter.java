/*
 * Sends goods, history, countdown and purchase requests and turns their JSON replies into
 * ParcelableRecord objects for two listeners. Each request carries an int type, and the HTTP layer
 * hands it back to onSuccess or onFailure. onSuccess wraps the reply in a GoodsCallback for that
 * type, and GoodsCallback picks a parser. List results for types 1 and 2 go to goodsListListener,
 * and detail results for types 3 and 4 go to goodsDetailListener. Callers must set the matching
 * listener before a request and choose a type that fits the reply's shape.
 */
package com.brabetia.e_community.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brabetia.e_community.bean.ParcelableRecord;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

public class GoodsPresenter implements RequestCallback {

    /**
     * Receives lists and errors for types 1 and 2. It is package-private so GoodsCallback can
     * reach it, and nothing checks it for null.
     */
    ResultCallback<ArrayList<ParcelableRecord>> goodsListListener;
    /**
     * Receives detail results and errors for types 3 and 4.
     */
    ResultCallback<ParcelableRecord> goodsDetailListener;

    public GoodsPresenter() {
    }

    /**
     * Posts the goods type and the page as a decimal string (page 3 is sent as "3"). The
     * requestType given here decides which parser handles the reply.
     */
    public void loadGoods(String position, int page, int requestType) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("goods_typ", position);
        String page_str = String.valueOf(page);
        param.put("page", page_str);
        HttpRequestUtil.postWithLocation(ApiUrls.sellerGoodsUrl(),
                param, this, requestType, 8000);
    }

    /**
     * Same request as loadGoods, with history set to "1".
     */
    public void loadGoodsHistory(String position, int page, int requestType) {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("goods_typ", position);
        String page_str = String.valueOf(page);
        param.put("page", page_str);
        param.put("history", "1");
        HttpRequestUtil.postWithLocation(ApiUrls.sellerGoodsUrl(), param,
                this, requestType, 8000);
    }

    @Deprecated
    public void loadCountdown(String user_type, String page, int requestType) {
        Map<String, String> param = new HashMap<String, String>();

        param.put("user_type", user_type);
        param.put("", page);
        String url = ApiUrls.baseUrl() + "Team/countdown/";
        HttpRequestUtil.postWithLocation(url, param, this, requestType, 8000);
    }

    /**
     * Posts an order to the seller order URL. The reply is routed by requestType like every other
     * request in this class.
     */
    public void buyGoods(String user_type, String goods_id, String nums,
                         String paypassword, int requestType) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("user_type", user_type);
        param.put("goods_id", goods_id);
        param.put("nums", nums);
        param.put("paypassword", paypassword);
        HttpRequestUtil.postWithLocation(ApiUrls.sellerOrderUrl(), param,
                this, requestType, 8000);
    }


    @Override
    public void onStart(int type) {
    }

    /**
     * A transport failure reaches the list listener for types 1 and 2 and the detail listener for
     * type 3, each with an empty code. Type 4 and other types are not reported to any listener.
     */
    @Override
    public void onFailure(int type, int statusCode,
                               Header[] headers, Throwable throwable) {
        switch (type) {
            case 1:
            case 2:
                goodsListListener.onError(throwable.getLocalizedMessage(), type, "");
                break;
            case 3:
                goodsDetailListener.onError(throwable.getLocalizedMessage(), type, "");
                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccess(int type, String value) {

        // Hands the raw reply to ResponseDispatcher along with a GoodsCallback bound to this type.
        // That callback's onSuccess or onFailure then routes the result.
        ResponseDispatcher.dispatch(value, new GoodsCallback(this, type));
    }

    /**
     * Reached from GoodsCallback for a successful type 4 reply. It ignores value and reports a
     * null record, so the detail listener must accept null.
     */
    final void onFailure(int type, String value) {
        goodsDetailListener.onSuccess(null,
                type, "2");
    }

    /**
     * Copies actual_num, seconds and seconds_start from the top-level object into fields 10, 12
     * and 11. A missing key or text that is not JSON becomes onError with an empty code.
     */
    final void parseGoodsDetail(int type, String value) {
        ParcelableRecord record = new ParcelableRecord();
        try {
            JSONObject jsonObject = new JSONObject(value);
            record.setField10(jsonObject.get("actual_num")
                    .toString());
            record.setField12(jsonObject.get("seconds").toString());
            record.setField11(jsonObject.get("seconds_start").toString());

            goodsDetailListener.onSuccess(record, type, "2");
        } catch (JSONException e) {
            e.printStackTrace();
            goodsDetailListener.onError(e.getLocalizedMessage(), type, "");
        }
    }

    /**
     * Expects an object whose goods entry is an array of objects, and makes one record per element
     * in array order. A missing key in any element sends onError for the whole reply, so no
     * partial list is delivered. An empty array delivers an empty list.
     */
    final void parseGoodsList(int type, String value) {
        ArrayList<ParcelableRecord> mlogz = new ArrayList<ParcelableRecord>();
        try {
            JSONObject jo = new JSONObject(value);
            // The goods value is turned into text and parsed again, so it is accepted either as a
            // JSON array or as a string that holds one.
            JSONArray jsonArray = new JSONArray(jo.get("goods").toString());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo1 = new JSONObject(jsonArray.get(i).toString());
                ParcelableRecord helperParce = new ParcelableRecord();
                helperParce.setField1(jo1.get("").toString());
                helperParce.setField2(jo1.get("name").toString());
                helperParce.setField3(jo1.get("price").toString());
                helperParce.setField4(jo1.get("discount").toString());
                helperParce.setField7(jo1.get("bigpicture")
                        .toString());
                helperParce.setField5(jo1.get("unit").toString());
                helperParce.setField6(jo1.get("picture").toString());

                helperParce.setField8(jo1.get("start_time")
                        .toString());
                helperParce.setField9(jo1.get("expect_num")
                        .toString());
                helperParce.setField10(jo1.get("actual_num")
                        .toString());

                mlogz.add(helperParce);

            }
            goodsListListener.onSuccess(mlogz, type, "");

        } catch (JSONException e) {
            e.printStackTrace();
            goodsListListener.onError(e.getLocalizedMessage(), type, "");
        }
    }

    /**
     * Uses the same mapping as parseGoodsList, and also puts seconds_start into field 11 and
     * seconds into field 12. The results go to goodsListListener as well.
     */
    final void parseCountdownGoods(int type, String value) {
        ArrayList<ParcelableRecord> mlogz = new ArrayList<ParcelableRecord>();
        try {
            JSONObject jo = new JSONObject(value);
            JSONArray jsonArray = new JSONArray(jo.get("goods").toString());

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo1 = new JSONObject(jsonArray.get(i).toString());
                ParcelableRecord helperParce = new ParcelableRecord();
                helperParce.setField1(jo1.get("")
                        .toString());
                helperParce.setField2(jo1.get("name").toString());
                helperParce.setField3(jo1.get("price").toString());
                helperParce.setField4(jo1.get("discount")
                        .toString());
                helperParce.setField7(jo1.get("bigpicture")
                        .toString());
                helperParce.setField5(jo1.get("unit").toString());
                helperParce.setField6(jo1.get("picture").toString());

                helperParce.setField8(jo1.get("start_time")
                        .toString());
                helperParce.setField9(jo1.get("expect_num")
                        .toString());
                helperParce.setField10(jo1.get("actual_num")
                        .toString());
                helperParce.setField11(jo1.get("seconds_start").toString());
                helperParce.setField12(jo1.get("seconds").toString());

                mlogz.add(helperParce);
            }
            goodsListListener.onSuccess(mlogz, type, "");

        } catch (JSONException e) {
            e.printStackTrace();
            goodsListListener.onError(e.getLocalizedMessage(), type, "");
        }
    }

    @Override
    public void onFinish(int type) {
        // Closes the loading dialog once a request has finished.
        LoadingDialog.dismiss();
    }


    public ResultCallback<ArrayList<ParcelableRecord>> getGoodsListListener() {
        return goodsListListener;
    }


    public void setGoodsListListener(
            ResultCallback<ArrayList<ParcelableRecord>> goodsListListener) {
        this.goodsListListener = goodsListListener;
    }

    public ResultCallback<ParcelableRecord> getGoodsDetailListener() {
        return goodsDetailListener;
    }


    public void setGoodsDetailListener(
            ResultCallback<ParcelableRecord> goodsDetailListener) {
        this.goodsDetailListener = goodsDetailListener;
    }
}
