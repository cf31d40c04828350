package com.brabetia.e_community.home;

import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.GoodInfo;
import com.brabetia.e_community.jsonbean.Goods;

/**
 * Used for the second parse, whose generic arguments give the nested Goods<GoodInfo> shape.
 */
class GoodsInfoType extends com.b.a.c.a_2<BaseBean<Goods<GoodInfo>>> {
    final GoodsLoadCallback owner;

    GoodsInfoType(GoodsLoadCallback loadCallback) {
        owner = loadCallback;
    }
}
