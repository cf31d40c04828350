/*
 * On a share tap, marks the type 3 dialog as sharing so dismiss keeps its result listener
 * registered, closes it, and then opens sharing with the dialog's share content.
 */
package com.brabetia.e_community.dialog;

import android.view.View;

import com.brabetia.e_community.utils.ShareUtils;

/**
 * 响应友盟分享图标点击事件
 * 
 */
class ShareClickListener implements View.OnClickListener{

	final StatusDialog dialog;

	
	ShareClickListener(StatusDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		this.dialog.sharing = true;
		this.dialog.dismiss();
		//分享apk
		ShareUtils.shareAll(dialog.activity, "分享一个好app", dialog.shareContent, "http://www.community-app.example/w.php/Index/download.html", null);
	}

}
