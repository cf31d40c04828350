/*
 * TypeToken for a bare BaseBean, which GoodsLoadCallback uses to read only the response status.
 */
package com.brabetia.e_community.home;

import com.brabetia.e_community.jsonbean.BaseBean;

class ShopInfoType extends com.google.gson.reflect.TypeToken<BaseBean> {
    final GoodsLoadCallback owner;

    ShopInfoType(GoodsLoadCallback loadCallback) {
        owner = loadCallback;
    }
}
