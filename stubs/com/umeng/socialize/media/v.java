// Stand-in for the Umeng share SDK's UMImage (shrunk name v, as the code calls it): an image to share.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class v {
	private final Bitmap bitmap;

	public v(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
