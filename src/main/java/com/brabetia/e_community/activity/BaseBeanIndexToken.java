package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.IndexBean;

/**
 * Subclass that fixes the type to BaseBean<IndexBean>; its b() result is passed to
 * JsonParser.fromJson.
 */
class BaseBeanIndexToken extends com.b.a.c.a_2<BaseBean<IndexBean>> {
    final BaseBeanResponseCallback owner;

    BaseBeanIndexToken(BaseBeanResponseCallback owner2) {
        this.owner = owner2;
    }
}
