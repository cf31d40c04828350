/*
 * Reacts to the goods type request: on success it reloads categories from the local database
 * through loadData, ignoring the delivered list, and errors are ignored.
 */
package com.brabetia.e_community.home;

import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.Category;

import java.util.List;

class StoreDataCallback implements ResultCallback<List<Category>> {
    final StoreFragment fragment;

    StoreDataCallback(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<Category> result, int statusCode, String message) {
        // loadData runs asynchronously, so this refresh still shows the old lists; the task
        // refreshes again when it finishes.
        fragment.loadData();
        //为viewList提供适配
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message, int statusCode, String reason) {
    }
}
