/*
 * Touch listener that dismisses a PopupDialog when a touch is released above its pop_layout view,
 * and consumes every event.
 */
package com.brabetia.e_community.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.brabetia.e_community.R;

/**
 * 点击界面其他部分需要关闭PopupWindow
 *
 */
class PopupTouchListener implements OnTouchListener{
	final PopupDialog popup ;
	
	PopupTouchListener(PopupDialog popup){
		this.popup=popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int y = popup.contentView.findViewById(R.id.pop_layout).getTop();  
        int height = (int) event.getY();  
        if (event.getAction() == MotionEvent.ACTION_UP) {  
            // Example: with pop_layout's top at 400, lifting at y 250 dismisses the dialog, while
            // lifting at y 500 does nothing.
            if (height < y)  
                popup.dismiss();  
        } 
		return true;
	}

	
}
