package com.brabetia.e_community.activity;

import android.os.Handler;
import android.os.Message;

/**
 * UI-thread handler for the image picker, fed by ScaleImageLoadThread.
 */
class ScaleImageHandler extends Handler {

	final ScaleImageFromSdcardActivity activity;

	ScaleImageHandler(ScaleImageFromSdcardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Sent once per decoded thumbnail. It scrolls to the first visible item, e.g. last
			// index 19 with 12 visible gives 8.
			activity.adapter.setThumbnails(activity.thumbnails);
			activity.gridView.setSelection(activity.lastVisibleIndex
					- activity.visibleCount + 1);
			break;
		case 2:
			// Sent when a page is done; paging goes on while the cursor has rows left.
			activity.canLoadMore = activity.totalCount > activity.page * activity.pageSize;
			if (activity.loadThread != null) {
				ScaleImageFromSdcardActivity.LoadImagesThread.interrupted();
			}
			break;
		}
	}
}
