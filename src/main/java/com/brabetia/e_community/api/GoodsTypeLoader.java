/*
 * Keeps a local category cache in ShopMenuDao and refreshes it from the goods type endpoint.
 * requestGoodsTypes posts the agent id, and GoodsTypeCallback hands a successful reply to
 * GoodsTypeParser. The parser rewrites the cache in the background and then calls this loader's
 * callback with null data, so the categories themselves are read back through the cache getters.
 */
package com.brabetia.e_community.api;

import android.content.Context;
import android.widget.Toast;

import com.brabetia.e_community.bean.Category;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.database.DbLock;
import com.brabetia.e_community.database.ShopMenuDao;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.request.RequestParams;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;

public class GoodsTypeLoader implements RequestCallback {
    ResultCallback<List<Category>> callback;
    Context context;
    /**
     * Shared with GoodsTypeParser, which clears and refills it after each fully parsed reply.
     */
    ShopMenuDao database;

    public ResultCallback<List<Category>> getCallback() {
        return this.callback;
    }

    public void setCallback(ResultCallback<List<Category>> callback) {
        this.callback = callback;
    }

    public GoodsTypeLoader(Context context) {
        this.context = context;
        this.database = new ShopMenuDao(context);
    }

    public List<Category> loadCachedTypes() {
        return this.database.getTopMenus();
    }

    public void clearCache() {
        this.database.deleteAllMenus();
    }

    /**
     * Clears and then inserts, the same two steps the parser runs. Unlike getUniqueTypes, it does
     * not hold DbLock.
     */
    public void replaceCache(List<Category> categories) {
        this.database.deleteAllMenus();
        this.database.insertMenus(categories);
    }

    public List<Category> getUniqueTypes() {
        List<Category> menus;
        // The read holds the DbLock singleton, so it is serialized with any other code that locks
        // the same object.
        synchronized (DbLock.getInstance()) {
            // LinkedHashSet drops rows that Category's equals and hashCode treat as duplicates and
            // keeps first-seen order. For example, rows A, B, A give A, B.
            Set<Category> menuSet = new LinkedHashSet<>();
            menuSet.addAll(this.database.getAllMenus());
            List<Category> menus2 = new ArrayList<>();
            menus2.addAll(menuSet);
            menus = menus2;
        }
        return menus;
    }

    public List<Category> getStoredTypes() {
        return this.database.getSubMenus();
    }

    public void requestGoodsTypes() {
        Map<String, String> params = new HashMap<>();
        // Only agent_id is sent, as an empty string if the preference is missing.
        params.put("agent_id", RequestParams.sharedPrefs.getString("E_COMMUNITY_AGENT_ID", ""));
        HttpRequestUtil.postWithLocation(String.valueOf(ApiUrls.baseUrl()) + "Goods/goods_type", params, this, 1, 12000);
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onStart(int requestCode) {
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onSuccess(int requestCode, String content) {
        // onStart here shows no dialog, so this closes one shown elsewhere. It runs before
        // dispatch, for any code.
        LoadingDialog.dismiss();
        switch (requestCode) {
            case 1:
                // This class issues only code 1, so other codes are ignored.
                ResponseDispatcher.dispatch(content, new GoodsTypeCallback(this));
                return;
            default:
                return;
        }
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onFinish(int requestCode) {
    }

    @Override // com.brabetia.e_community.api.RequestCallback
    public void onFailure(int requestCode, int error_code, Header[] headers, Throwable ex) {
        // The callback is not notified of transport failures.
        Toast.makeText(this.context, "请求数据失败", Toast.LENGTH_LONG).show();
    }
}
