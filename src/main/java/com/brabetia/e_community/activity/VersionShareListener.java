package com.brabetia.e_community.activity;

import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * A share-result listener for VersionActivity. The no-argument override is empty, and the
 * three-argument one shows a short toast chosen by status code.
 */
class VersionShareListener implements SocializeListeners.SnsPostListener {
    final VersionActivity activity;

    VersionShareListener(VersionActivity versionActivity){
        activity = versionActivity;
    }

    @Override
    public void a(){
    }

    @Override
    public void a(com.umeng.socialize.bean.h share_media, int statusCode, com.umeng.socialize.bean.n sharecontent)
    {
        // Status 200 gives the success text and 40000 gives the cancelled text; every other code,
        // including any other success-range value, gives the failure text.
        if(statusCode == 200)
            Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
        else if(statusCode == 40000)
            Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(activity, "分享失败 ", Toast.LENGTH_SHORT).show();
    }
}
