/*
 * Shows a confirmation dialog for taking one second-hand listing off sale. The positive button
 * hands the row position to SaleDeleteConfirmListener, which sends the request, and the negative
 * button gets DismissDialogListener.
 */
package com.brabetia.e_community.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * 
 * @ClassName: DeleteClickListener
 * @Description: 弹出下架确认对话框
 *
 */
class DeleteClickListener implements View.OnClickListener {
	/**
	 * Package-visible so SaleDeleteConfirmListener can reach the adapter's context, items and
	 * handler through owner.owner.
	 */
	final SecondInfoAdapter owner;
	private final int position;

	DeleteClickListener(SecondInfoAdapter secondInfoAdapter, int position) {
		owner = secondInfoAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context);
		dialog.setMessage("确定下架该信息？");
		dialog.setTitle("提示");
		dialog.setPositiveButton("确定", new SaleDeleteConfirmListener(this, position));
		dialog.setNegativeButton("取消", new DismissDialogListener(this));
		dialog.create().show();
	}
}
