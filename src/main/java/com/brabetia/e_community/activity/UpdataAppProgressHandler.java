package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.brabetia.e_community.config.CommonUtils;

class UpdataAppProgressHandler extends Handler {
	final UpdataAppActivity activity;
	
	UpdataAppProgressHandler(UpdataAppActivity updataAppActivity){
		activity = updataAppActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {  
		switch (msg.what) {
		case 11:
			// progress holds bytes, so dividing by 1024 twice gives megabytes: 5242880 bytes shows
			// as 5 MB with two decimals, followed by the current percent.
			activity.loadProgressTv.setText("下载中（总大小："+CommonUtils.formatTwoDecimals(activity.progress/1024f/1024f)+"M）...（"+activity.downloadedPercent+"%）");  
	        ViewGroup.LayoutParams params = activity.progressBarTv.getLayoutParams();
	        // The bar's width grows in step with the percent: 40% with 6 pixels per percent gives
	        // a width of 240 px.
	        params.width = activity.downloadedPercent * activity.pixelsPerPercent;
	        activity.progressBarTv.setLayoutParams(params);
			break;
		default:
			break;
		}
        
	}
}
