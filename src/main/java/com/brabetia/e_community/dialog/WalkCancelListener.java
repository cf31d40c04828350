/*
 * Closes the type 1 walk dialog on a cancel tap; dismiss also cancels its pending timeout.
 */
package com.brabetia.e_community.dialog;

import android.view.View;

/**
 * 摇一摇界面关闭对话框点击事件
 */
class WalkCancelListener implements View.OnClickListener{

	final StatusDialog dialog;

	WalkCancelListener(StatusDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}

}
