package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.IndexBean;

/**
 * Subclass that fixes the type to BaseBean<IndexBean>; its getType() result is passed to
 * JsonParser.fromJson.
 */
class BaseBeanIndexToken extends com.google.gson.reflect.TypeToken<BaseBean<IndexBean>> {
    final BaseBeanResponseCallback owner;

    BaseBeanIndexToken(BaseBeanResponseCallback owner) {
        this.owner = owner;
    }
}
