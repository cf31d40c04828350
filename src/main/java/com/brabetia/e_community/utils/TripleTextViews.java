/*
 * Plain holder whose three public TextView fields callers assign and read directly.
 */
package com.brabetia.e_community.utils;

import android.widget.TextView;

public class TripleTextViews{
	public TextView first;
	public TextView second;
	public TextView third;
	
}
