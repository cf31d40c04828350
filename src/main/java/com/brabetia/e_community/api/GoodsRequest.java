/*
 * Fetches goods by subtype, by search word or as a label list, and routes each reply by request
 * code to a handler that builds ShopPo lists for one shared callback. The five subtype loaders
 * post identical parameters to the same endpoint and differ only in their code. Search and labels
 * use the token variant of the post helper and add the stored agent id. onStart shows the loading
 * dialog for codes up to 5, and onFinish dismisses it for every code.
 */
package com.brabetia.e_community.api;

import android.content.Context;
import android.widget.Toast;

import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.database.ShopMenuDao;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class GoodsRequest implements RequestCallback {
    /**
     * Shared by every request. The handlers call it directly, so it must be set before a reply
     * arrives.
     */
    ResultCallback<List<ShopPo>> callback;
    /**
     * Read by the handler classes for toasts and exit broadcasts.
     */
    Context context;
    private ShopMenuDao database;

    public ResultCallback<List<ShopPo>> getCallback() {
        return this.callback;
    }

    public void setCallback(ResultCallback<List<ShopPo>> callback) {
        this.callback = callback;
    }

    public GoodsRequest(Context context) {
        this.context = context;
        this.database = new ShopMenuDao(context);
    }

    /**
     * Codes 1 to 4 post the same parameters to Goods/type_goods and share GoodsListCallback. The
     * fifth tab posts them under code 5, whose reply GoodsSearchCallback parses. The code is
     * handed back to the caller with the result.
     */
    public void loadGoodsBySubtype(String subid, String user_type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("subid", subid);
        params.put("page", String.valueOf(page));
        params.put("user_type", user_type);
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Goods/type_goods", params, this, 1, 12000);
    }

    /**
     * Posts the same parameters as loadGoodsBySubtype. Only the code handed back with the list
     * differs (2); the same holds for codes 3 and 4 below.
     */
    public void loadGoodsBySubtypeSales(String subid, String user_type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("subid", subid);
        params.put("page", String.valueOf(page));
        params.put("user_type", user_type);
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Goods/type_goods", params, this, 2, 12000);
    }

    public void loadGoodsBySubtypePrice(String subid, String user_type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("subid", subid);
        params.put("page", String.valueOf(page));
        params.put("user_type", user_type);
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Goods/type_goods", params, this, 3, 12000);
    }

    public void loadGoodsBySubtypeNew(String subid, String user_type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("subid", subid);
        params.put("page", String.valueOf(page));
        params.put("user_type", user_type);
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Goods/type_goods", params, this, 4, 12000);
    }

    /**
     * Code 5 is also used by searchGoods, so this reply is parsed by GoodsSearchCallback, which
     * does not read share_url. The caller cannot tell this load from a search by the code alone.
     */
    public void loadGoodsBySubtypeDefault(String subid, String user_type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("subid", subid);
        params.put("page", String.valueOf(page));
        params.put("user_type", user_type);
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Goods/type_goods", params, this, 5, 12000);
    }

    public void searchGoods(String searchWord, String user_type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("name", searchWord);
        // The agent id comes from shared preferences and is an empty string if it was never
        // stored.
        params.put("agent_id", RequestParams.sharedPrefs.getString("E_COMMUNITY_AGENT_ID", ""));
        // Uses postWithToken rather than postWithLocation, and the body carries only name and
        // agent_id.
        HttpRequestUtil.postWithToken(String.valueOf(ApiUrls.baseUrl()) + "Goods/goods_search", params, this, 5, 12000);
    }

    public void searchLabels(String user_type) {
        Map<String, String> params = new HashMap<>();
        params.put("user_type", user_type);
        params.put("agent_id", RequestParams.sharedPrefs.getString("E_COMMUNITY_AGENT_ID", ""));
        // Code 6 keeps the loading dialog hidden, and its reply goes to LabelSearchCallback.
        HttpRequestUtil.postWithToken(String.valueOf(ApiUrls.baseUrl()) + "/Goods/search_label/", params, this, 6, 12000);
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onStart(int requestCode) {
        // For example, searchLabels uses code 6, so no dialog appears, yet onFinish still calls
        // dismiss for it.
        if (requestCode <= 5) {
            LoadingDialog.dismiss();
            LoadingDialog.showLoading(this.context, true, true);
        }
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onSuccess(int requestCode, String content) {
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
            case 4:
                // All four listing codes share one handler class. The code stored in each instance
                // tells the caller which load the list answers.
                ResponseDispatcher.dispatch(content, new GoodsListCallback(this, requestCode));
                return;
            case 5:
                ResponseDispatcher.dispatch(content, new GoodsSearchCallback(this, requestCode));
                return;
            case 6:
                ResponseDispatcher.dispatch(content, new LabelSearchCallback(this, requestCode));
                return;
            default:
                return;
        }
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onFinish(int requestCode) {
        LoadingDialog.dismiss();
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onFailure(int requestCode, int error_code, Header[] headers, Throwable ex) {
        // Transport failures only toast, and the callback hears nothing. Server failures, by
        // contrast, reach onError through the handlers.
        Toast.makeText(this.context, "请求数据失败", Toast.LENGTH_LONG).show();
    }
}
