package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.Advert_InfoBean;

/**
 * Subclass that fixes the type to Advert_InfoBean.AdvItem; its getType() result is passed to
 * JsonParser.fromJson for slot 3.
 */
class RobAdToken extends com.google.gson.reflect.TypeToken<Advert_InfoBean.AdvItem> {
    final AdvertResponseCallback owner;

    RobAdToken(AdvertResponseCallback owner) {
        this.owner = owner;
    }
}
