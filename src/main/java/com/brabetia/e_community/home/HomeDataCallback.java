/*
 * Captures the generic type BaseBean<IndexBean> so that getType hands the full parameterized type
 * to the JSON parser.
 */
package com.brabetia.e_community.home;

import com.google.gson.reflect.TypeToken;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.IndexBean;

class HomeDataCallback extends TypeToken<BaseBean<IndexBean>> {

    final HomeIndexCallback callback;

    HomeDataCallback(HomeIndexCallback callback) {
        this.callback = callback;
    }
}
