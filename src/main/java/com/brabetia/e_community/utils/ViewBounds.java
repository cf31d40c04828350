/*
 * Keeps one process-wide rectangle in static fields and applies it to an ImageView with layout().
 * setBoundsAndLayout updates the rectangle before applying it.
 */
package com.brabetia.e_community.utils;

import android.util.Log;
import android.widget.ImageView;

public class ViewBounds {
	private static int left;
	private static int top;
	private static int right;
	private static int bottom;

	public static int getLeft() {
		return left;
	}

	public static void setLeft(int left) {
		ViewBounds.left = left;
	}

	public static int getTop() {
		return top;
	}

	public static void setTop(int top) {
		ViewBounds.top = top;
	}

	public static int getRight() {
		return right;
	}

	public static void setRight(int right) {
		ViewBounds.right = right;
	}

	public static int getBottom() {
		return bottom;
	}

	public static void setBottom(int bottom) {
		ViewBounds.bottom = bottom;
	}

	public static void setBounds(int left, int top, int right, int bottom) {
		ViewBounds.left = left;
		ViewBounds.top = top;
		ViewBounds.right = right;
		ViewBounds.bottom = bottom;
	}
	
	public static void setBoundsAndLayout(int left, int top, int right, int bottom, ImageView view){
		Log.d("shopcart", (bottom-getBottom())+"");
		// A bottom of 0 counts as no new bounds: the stored rectangle is kept and applied again.
		if(bottom!=0)
		setBounds(left, top, right, bottom);
		applyLayout(view);
	}

	public static void applyLayout(ImageView view){
		// Until some non-zero bottom has been stored, layout is never called.
		if(getBottom()!=0)
		view.layout(left, top, right, bottom);
	}
	
}
