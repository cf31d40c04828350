/*
 * Closes the type 3 status dialog on a cancel tap; sharing stays false, so dismiss unregisters its
 * share listener.
 */
package com.brabetia.e_community.dialog;

import android.view.View;

/**
 * 响应弹跳页面级关闭按钮
 * 
 */
class HappyCancelListener implements View.OnClickListener{

	final StatusDialog dialog;

	
	HappyCancelListener(StatusDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}

}
