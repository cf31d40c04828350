package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;

import com.brabetia.e_community.dialog.LoadingDialog;

class AttentionInfoHandler extends Handler{

	final AttentionInfoActivity attentionInfo;
	AttentionInfoHandler(AttentionInfoActivity attentionInfo){
		super();
		this.attentionInfo = attentionInfo;
	}
	@Override
	public void handleMessage(Message msg) {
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
