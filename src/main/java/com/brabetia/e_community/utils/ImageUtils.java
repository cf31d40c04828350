/*
 * Bitmap helpers: QR code rendering through ZXing, 20% thumbnails, and one shared afinal
 * FinalBitmap loader created on first use. createQrBitmap stores the screen width in
 * CommonUtils.MAX_IMAGE_WIDTH before sizing the code, and createQrBitmapScaled reads that global,
 * so the size depends on the width stored last.
 */
package com.brabetia.e_community.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Environment;

import com.brabetia.e_community.config.AppPaths;
import com.brabetia.e_community.config.CommonUtils;

public class ImageUtils {
	
	public static Bitmap createQrBitmap(String url, Activity context) {
		// Writes a shared static, so any code that later reads MAX_IMAGE_WIDTH sees this display
		// width.
		CommonUtils.MAX_IMAGE_WIDTH = context.getWindowManager().getDefaultDisplay().getWidth();
		return createQrBitmapScaled(url);
	}

	private static Bitmap createQrBitmapScaled(String url) {
		// The division happens first in integer arithmetic: a width of 1000 gives 1000/3*2 = 666
		// pixels per side.
		return encodeQrCode(url, CommonUtils.MAX_IMAGE_WIDTH/3*2, CommonUtils.MAX_IMAGE_WIDTH/3*2);
	}
	
	public static Bitmap encodeQrCode(String url, int width, int height) {
		Bitmap bitmap;
		try {
			com.google.zxing.MultiFormatWriter writer = new com.google.zxing.MultiFormatWriter();
			com.google.zxing.common.BitMatrix result = writer.encode(url, com.google.zxing.BarcodeFormat.QR_CODE, width, height);
			int w = result.getWidth();
			int h = result.getHeight();
			// Pixels start as 0 (transparent); only positions where result.get(x, y) is true become
			// opaque black.
			int[] pixels = new int[w * h];
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					if (result.get(x, y))
						pixels[y * w + x] = Color.BLACK;
				}
			}

			bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		} catch (com.google.zxing.WriterException e) {
			// An encoding failure yields null, so callers must handle a missing bitmap.
			bitmap = null;
		}
		return bitmap;
	}
	
	public static Bitmap createThumbnail(Bitmap icon) {
		final float mScale = 0.2f;
		Matrix matrix = new Matrix();
		matrix.postScale(mScale, mScale);

		// The 0.2 scale matrix with filtering turns, for example, a 500x300 icon into 100x60.
		return Bitmap.createBitmap(icon, 0, 0, icon.getWidth(), icon.getHeight(), matrix, true);
	}
	
	public static Bitmap loadThumbnail(Resources resources, int res) {
		return createThumbnail(BitmapFactory.decodeResource(resources, res));
	}
	
	private static net.tsz.afinal.FinalBitmap bitmapCache;
	/**
	 * Only the first Context passed to either method creates the loader. Later calls reuse it and
	 * just pass this bitmap to configLoadfailImage.
	 */
	public static net.tsz.afinal.FinalBitmap cacheBitmap(Context context, Bitmap bitmap) {
		ImageUtils.getBitmapCache(context);
		bitmapCache.configLoadfailImage(bitmap);
		return bitmapCache;
	}
	
	public static net.tsz.afinal.FinalBitmap getBitmapCache(Context context) {
		if (bitmapCache == null) {
			bitmapCache = net.tsz.afinal.FinalBitmap.create(context);
			bitmapCache.configBitmapLoadThreadSize(3);
			bitmapCache.configMemoryCacheSize(6);

			// Disk cache size and path are configured only if external storage is mounted when the
			// loader is first created; otherwise they are left unset here.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				bitmapCache.configDiskCacheSize(20971520); // 缓存大小为20M
				// 设置缓存图片的路径
				bitmapCache.configDiskCachePath(Environment.getExternalStorageDirectory() + AppPaths.cacheDir);
			}
		}
		return bitmapCache;
	}
}
