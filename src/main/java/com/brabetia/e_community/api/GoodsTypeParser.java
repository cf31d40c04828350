/*
 * Parses the goods type reply into a flat list in which each main category is followed by its
 * subcategories. On a background thread it replaces the loader's cached menus with that list. When
 * the task ends, the loader's callback receives a success with null data and code 1 on the main
 * thread.
 */
package com.brabetia.e_community.api;

import android.os.AsyncTask;

import com.brabetia.e_community.bean.Category;
import com.brabetia.e_community.config.AppState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class GoodsTypeParser extends AsyncTask<String, String, String> {
    final GoodsTypeCallback parent;
    private final String response;

    GoodsTypeParser(GoodsTypeCallback goodsTypeCallback, String str) {
        this.parent = goodsTypeCallback;
        this.response = str;
    }

    @Override // android.os.AsyncTask
    protected String doInBackground(String... strings) {
        return parseGoodsTypes(strings);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(String string) {
        notifyResult(string);
    }

    protected String parseGoodsTypes(String... strings) {
        try {
            // A missing goods_type array throws before the cache is touched, so the old menus and
            // AppState.isPending stay as they were.
            JSONArray array = new JSONObject(this.response).getJSONArray("goods_type");
            List<Category> categories = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.getJSONObject(i);
                Category category = new Category();
                category.setId(data.getString("mainid"));
                category.setName(data.getString("name"));
                category.setPicture(data.getString("picture"));
                category.setColor(data.getString("color"));
                // Main categories get parent id "0" and a 0-based sort index, while subcategories
                // get the main id as parent and a 1-based index. For example, mains M0 (with subs
                // S1 and S2) and M1 give M0/"0", S1/"1", S2/"2", M1/"1".
                category.setParentId("0");
                category.setSortIndex(String.valueOf(i));
                categories.add(category);
                try {
                    // The subtype value is read as text and reparsed. If it is absent or not an
                    // array, the inner catch keeps the main category with no children and moves
                    // on.
                    JSONArray subtypes = new JSONArray(data.get("subtype").toString());
                    for (int j = 0; j < subtypes.length(); j++) {
                        JSONObject subCategoryObject = subtypes.getJSONObject(j);
                        Category subCategory = new Category();
                        subCategory.setId(subCategoryObject.getString("subid"));
                        subCategory.setName(subCategoryObject.getString("name"));
                        subCategory.setParentId(data.getString("mainid"));
                        subCategory.setSortIndex(String.valueOf(j + 1));
                        categories.add(subCategory);
                    }
                } catch (Exception e) {
                }
            }
            // Delete and insert run on the worker thread without taking DbLock.
            this.parent.parent.database.deleteAllMenus();
            this.parent.parent.database.insertMenus(categories);
            // Set only after the cache write returns.
            AppState.isPending = true;
            return "ee";
        } catch (Exception e2) {
            return "ee";
        }
    }

    /**
     * Ignores its argument. The callback gets null data, and the parsed categories are in the
     * cache, where the loader's getters read them.
     */
    protected void notifyResult(String string) {
        ((ResultCallback) this.parent.parent.callback).onSuccess((Object) null, 1, "2");
        super.onPreExecute();
    }
}
