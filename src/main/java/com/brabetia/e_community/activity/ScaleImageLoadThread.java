/*
 * Loads one page of images from activity.cursor on a background thread. It decodes up to pageSize
 * files at a sample size of 4, scales each to 150 by 150, records its path and posts message 1 per
 * thumbnail. After the page it posts message 2. All state is shared through the activity's fields
 * and its handler.
 */
package com.brabetia.e_community.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

class ScaleImageLoadThread extends Thread {

	final ScaleImageFromSdcardActivity activity;

	ScaleImageLoadThread(ScaleImageFromSdcardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		try {
			// For example, page 3 with pageSize 12 starts at row 24.
			activity.cursor.moveToPosition((activity.page - 1)
					* activity.pageSize);
			for (int i = 0; i < activity.pageSize; i++) {
				if (activity.cursor != null) {
					// 避免读取的位置大于Cursor中的内容总数
					if (activity.totalCount > (activity.page - 1)
							* activity.pageSize + i) {
						int ci = activity.cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						// 获取当前游标指向的图片的完整路径
						String fileName = activity.cursor.getString(ci);
						BitmapFactory.Options options = new BitmapFactory.Options();
						options.inSampleSize = 4;
						activity.currentBitmap = BitmapFactory.decodeFile(
								fileName, options);
						// Files that fail to decode are skipped, and loadedCount and imagePathMap
						// advance only for decoded ones, so the map keys count thumbnails rather
						// than cursor rows.
						if (activity.currentBitmap != null) {
							ScaleImageFromSdcardActivity.imagePathMap.put(
									activity.loadedCount, fileName);
							activity.loadedCount++;
							// 压缩图片
							Bitmap newBitmap = Bitmap.createScaledBitmap(
									activity.currentBitmap, 150, 150, false);
							activity.thumbnails.add(newBitmap);
							activity.handler.sendEmptyMessage(1);
						}
					}
					// The cursor advances for every row in range or out of it, decoded or not.
					activity.cursor.moveToNext();
				}
			}
		} catch (Exception e) {
			// 读取出错时停止加载
		}
		// Message 2 is sent even when an exception ends the loop early.
		activity.handler.sendEmptyMessage(2);
	}
}
