/*
 * Web view that never handles touches itself.
 */
package com.brabetia.e_community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class MyWebViewForClickable extends WebView {

	public MyWebViewForClickable(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyWebViewForClickable(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebViewForClickable(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false consumes no event, so touches return to the parent, and the parent's own
		// click or touch handling applies.
		return false;
	}
}
