/*
 * Receives the home index response, rejects unusable bodies, parses the rest into
 * BaseBean<IndexBean> using the type captured by HomeDataCallback, stores it as the shared
 * AppState.indexResult and has the fragment apply it.
 */
package com.brabetia.e_community.home;

import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.BaseBean;
import com.brabetia.e_community.jsonbean.IndexBean;

import net.tsz.afinal.http.AjaxCallBack;

class HomeIndexCallback extends AjaxCallBack<String> {

    final HomeFragment fragment;

    HomeIndexCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t) {
        // A null body, or one starting with "<!", is treated as a server error instead of being
        // parsed as JSON.
        if (t == null || t.startsWith("<!")) {
            // illegal result
            fragment.activity.finish();
            fragment.showMessage("服务器出错,请稍后重试！");
            return;
        }
        // 解析服务器返回到的json数据
        BaseBean<IndexBean> retrun = (BaseBean<IndexBean>) JsonParser.fromJson(t, new HomeDataCallback(this).getType());
        // This replaces the shared copy that later resumes reuse instead of requesting again.
        AppState.indexResult = retrun;
        fragment.applyIndexData();
    }

    @Override
    public void onFailure(Throwable t, int strMsg, String msg) {
        super.onFailure(t, strMsg, msg);
    }
}
