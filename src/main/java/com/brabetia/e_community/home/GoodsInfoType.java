/*
 * Subclassing TypeToken keeps the full generic type BaseBean<Goods<GoodInfoBean>> at run time, so
 * Gson can rebuild the nested goods response that GoodsLoadCallback reads.
 */
package com.brabetia.e_community.home;

import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.GoodInfoBean;
import com.brabetia.e_community.jsonbean.Goods;

class GoodsInfoType extends com.google.gson.reflect.TypeToken<BaseBean<Goods<GoodInfoBean>>> {
    final GoodsLoadCallback owner;

    GoodsInfoType(GoodsLoadCallback loadCallback) {
        owner = loadCallback;
    }
}
