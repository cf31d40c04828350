package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;

import com.brabetia.e_community.dialog.LoadingDialog;

class AttentionInfoHandler extends Handler{

	final AttentionInfoActivity attentionInfo;
	// The tab whose page was asked for.
	final int listType;
	AttentionInfoHandler(AttentionInfoActivity attentionInfo){
		super();
		this.attentionInfo = attentionInfo;
		this.listType = attentionInfo.listType;
	}
	@Override
	public void handleMessage(Message msg) {
		// A reply for a tab the user has left is dropped; selecting that tab again reloads it.
		if (listType != attentionInfo.listType) return;
		switch (msg.what) {
			// Code 200 carries the response body in obj.
			case 200:
				attentionInfo.handleResponse(msg.obj.toString());
				break;
			
			case 0:
				LoadingDialog.dismiss();
				// In load mode 2, a failed load steps pageIndex back by one.
				if (attentionInfo.loadMode == 2)
					attentionInfo.pageIndex--;
				attentionInfo.finishRefresh();	
			default:
				break;
		}
		super.handleMessage(msg);
	}

	
}
