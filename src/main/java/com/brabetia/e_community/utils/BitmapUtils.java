package com.brabetia.e_community.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Bitmap helpers for sharing.
 */
public class BitmapUtils {

	/**
	 * The bitmap an image view shows, or null when it shows none (the share then uses the app
	 * icon).
	 */
	public static Bitmap getBitmap(ImageView imageView) {
		Drawable drawable = imageView.getDrawable();
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		return null;
	}
}
