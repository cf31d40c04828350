package com.brabetia.e_community.activity;

import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;

/**
 * Stores the index response in AppState.indexResult and marks the agent step done.
 */
class BaseBeanResponseCallback extends net.tsz.afinal.f.a_2<String> {
    final WelcomeActivity activity;

    BaseBeanResponseCallback(WelcomeActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void a(String t) {
        AppState.indexResult = (BaseBean) JsonParser.fromJson(t, new BaseBeanIndexToken(this).b());
        this.activity.agentLoaded = true;
        AppState.hasUnread = true;
        this.activity.tryEnterMain();
    }

    @Override
    public void a(Throwable t, int strMsg, String errorMsg) {
        // On failure indexResult keeps its previous value, but agentLoaded is still set so
        // tryEnterMain runs on both paths.
        super.a(t, strMsg, errorMsg);
        this.activity.agentLoaded = true;
        this.activity.tryEnterMain();
    }
}
