/*
 * Web view that measures to its full content height rather than to the height its parent offers.
 */
package com.brabetia.e_community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebViewForScrollView extends WebView {

	public MyWebViewForScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyWebViewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyWebViewForScrollView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two to fit the 30 size bits of a measure spec; AT_MOST lets
		// the page's height decide.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST));
	}
}
