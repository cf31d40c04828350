/*
 * Closes the type 4 crowd status dialog on a cancel tap, through StatusDialog.dismiss and its
 * cleanup.
 */
package com.brabetia.e_community.dialog;

import android.view.View;

/**
 * 摇一摇人多响应关闭按钮
 *
 */
class CrowdCancelListener implements View.OnClickListener{

	final StatusDialog dialog;

	CrowdCancelListener(StatusDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}

}
