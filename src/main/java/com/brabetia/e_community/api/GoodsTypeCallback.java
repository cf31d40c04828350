/*
 * Receives the goods type reply for GoodsTypeLoader. Success data goes to a background
 * GoodsTypeParser, and a server failure is toasted and reported to the loader's callback under
 * code 1.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher.JsonResponseCallback;

class GoodsTypeCallback implements JsonResponseCallback {
    final GoodsTypeLoader parent;

    GoodsTypeCallback(GoodsTypeLoader goodsTypeLoader) {
        this.parent = goodsTypeLoader;
    }

    @Override
    public void onSuccess(String message, String data) {
        // Parsing and the cache write run off the main thread. The parser takes its input from its
        // constructor, not from execute's arguments.
        new GoodsTypeParser(this, data).execute(new String[0]);
    }

    @Override
    public void onFailure(String message, String data) {
        Toast.makeText(this.parent.context, message, Toast.LENGTH_LONG).show();
        this.parent.callback.onError(message, 1, data);
        if (data.equals("825")) {
            MyApplication.sendExitBroadcast(this.parent.context);
        }
    }
}
