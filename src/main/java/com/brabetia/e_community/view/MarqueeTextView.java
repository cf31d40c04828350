/*
 * Text view that always reports itself as focused.
 */
package com.brabetia.e_community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeTextView(Context context) {
		super(context);
	}

	/**
	 * TextView scrolls a marquee only for a focused or selected view, so this keeps the marquee
	 * moving without real focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}

}
