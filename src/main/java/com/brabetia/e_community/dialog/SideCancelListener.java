/*
 * Closes the type 2 side status dialog when its cancel button is tapped.
 */
package com.brabetia.e_community.dialog;

import android.view.View;

/**
 * 响应侧滑页面级关闭按钮
 * 
 */
class SideCancelListener implements View.OnClickListener{

	final StatusDialog dialog;

	SideCancelListener(StatusDialog dialog) {
		this.dialog = dialog;
	}

	

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}

}
