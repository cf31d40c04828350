package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.Advert_InfoBean;

/**
 * Subclass that fixes the type to Advert_InfoBean.AdvItem; its getType() result is passed to
 * JsonParser.fromJson for slot 2.
 */
class TeamAdToken extends com.google.gson.reflect.TypeToken<Advert_InfoBean.AdvItem> {
    final AdvertResponseCallback owner;

    TeamAdToken(AdvertResponseCallback owner) {
        this.owner = owner;
    }
}
