/*
 * Reports the outcome of a social share through the activity's toast. Status 200 shows success,
 * 40000 shows cancelled, and any other code shows failure.
 */
package com.brabetia.e_community.activity;

import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultListener implements SocializeListeners.SnsPostListener {
    final BaseActivity activity;

    ShareResultListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(com.umeng.socialize.bean.h arg0, int arg1, com.umeng.socialize.bean.n arg2) {
        if (arg1 == 200) {
            this.activity.showToast("分享成功");
        } else if (arg1 == 40000) {
            this.activity.showToast("分享取消");
        } else {
            this.activity.showToast("分享失败 ");
        }
    }
}
