/*
 * Shows each share result as a toast on the dialog's activity, 200 as success, 40000 as cancelled
 * and any other code as failure, then unregisters itself.
 */
package com.brabetia.e_community.dialog;

import android.widget.Toast;

import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * 分享结果监听器
 */
class ShareResultListener implements SocializeListeners.SnsPostListener {

	final StatusDialog dialog;
	
	
	ShareResultListener(StatusDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void a() {
		
	}

	@Override
	public void a(com.umeng.socialize.bean.h platform, int stCode, com.umeng.socialize.bean.n entity) {
		if (stCode == 200) {
			Toast.makeText(dialog.activity, "分享成功", Toast.LENGTH_SHORT).show();
		} else if (stCode == 40000) {
			Toast.makeText(dialog.activity, "分享取消", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(dialog.activity, "分享失败 ", Toast.LENGTH_SHORT).show();
		}
		// Pairs with the registration made by a type 3 dialog; without this, the listener would
		// stay registered after sharing.
		com.brabetia.e_community.config.CommonUtils.umengShareService.unregisterListener(this);
	}

}
