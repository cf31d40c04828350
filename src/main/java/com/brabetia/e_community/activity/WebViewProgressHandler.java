package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drives WebViewActivity's loading bar. Message 1 resizes it from activity.progress, and message
 * 22 hides it.
 */
class WebViewProgressHandler extends Handler{
	
	final WebViewActivity activity;
	
	WebViewProgressHandler(WebViewActivity webViewActivity){
		activity = webViewActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {    
		switch (msg.what) {
        case 22:
        	activity.seekBar.setVisibility(View.GONE);
            break;
        case 1:
        	ViewGroup.LayoutParams params = activity.seekBar.getLayoutParams();
    		// Width is progress times step width: at 40% with a 5 px step, the bar is 200 px wide.
    		params.width = activity.progress * activity.stepWidth;
    		activity.seekBar.setLayoutParams(params); 
    		// Once progress reaches 100, message 22 is queued to hide the bar 1500 ms later, so
    		// the full bar stays visible briefly.
    		if (activity.progress >= 100) {
    			activity.progressHandler.sendEmptyMessageDelayed(22, 1500);
    		}
    		break;
        default:
            break;
        }
    }
}
