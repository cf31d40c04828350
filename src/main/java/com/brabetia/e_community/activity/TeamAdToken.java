package com.brabetia.e_community.activity;

import com.brabetia.e_community.jsonbean.Advert_InfoBean;

/**
 * Subclass that fixes the type to Advert_InfoBean.AdvItem; its b() result is passed to
 * JsonParser.fromJson for slot 2.
 */
class TeamAdToken extends com.b.a.c.a_2<Advert_InfoBean.AdvItem> {
    final AdvertResponseCallback owner;

    TeamAdToken(AdvertResponseCallback owner2) {
        this.owner = owner2;
    }
}
