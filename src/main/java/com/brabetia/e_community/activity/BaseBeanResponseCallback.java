/*
 * Handles the index response on the welcome screen. The body is parsed into AppState.indexResult,
 * and on success or failure agentLoaded is set before tryEnterMain is called.
 */
package com.brabetia.e_community.activity;

import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;

class BaseBeanResponseCallback extends net.tsz.afinal.http.AjaxCallBack<String> {
    final WelcomeActivity activity;

    BaseBeanResponseCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        AppState.indexResult = (BaseBean) JsonParser.fromJson(t, new BaseBeanIndexToken(this).getType());
        this.activity.agentLoaded = true;
        // hasUnread is raised only on a successful response; a failure leaves it as it was.
        AppState.hasUnread = true;
        this.activity.tryEnterMain();
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String errorMsg) {
        super.onFailure(t, strMsg, errorMsg);
        this.activity.agentLoaded = true;
        this.activity.tryEnterMain();
    }
}
