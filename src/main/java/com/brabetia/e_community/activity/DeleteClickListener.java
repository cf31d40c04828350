/*
 * Delete-button handler on a circle post row: it asks for confirmation and, on confirm, lets
 * ConfirmDeleteClickListener send the delete for the position and post given at construction.
 */
package com.brabetia.e_community.activity;

import android.app.AlertDialog;
import android.view.View;

import com.brabetia.e_community.bean.HelperPoList;

class DeleteClickListener implements View.OnClickListener{

	final CircleLifeActivity.CircleLifeAdapter owner;
	private final int position;
	private final HelperPoList content;
	
	DeleteClickListener(CircleLifeActivity.CircleLifeAdapter owner,int position,HelperPoList content){
		this.owner=owner;
		this.position=position;
		this.content=content;
	}
	
	@Override
	public void onClick(View v) {
		// Taps do nothing while needRefresh is false, which ConfirmDeleteClickListener sets as
		// soon as a delete is sent.
		if (owner.activity.needRefresh) {
			new AlertDialog.Builder(owner.activity)
					.setTitle("提示")
					.setMessage("确定删除吗？")
					.setNegativeButton("取消", new CancelDialogClickListener(this))
					.setPositiveButton("确定", new ConfirmDeleteClickListener(this,position,content)).create().show();
		}
	}
	
}
