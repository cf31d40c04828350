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
			// Sent once per decoded thumbnail. It re-enables paging and scrolls to the first
			// visible item, e.g. last index 19 with 12 visible gives 8.
			activity.canLoadMore = true;
			activity.adapter.setThumbnails(activity.thumbnails);
			activity.gridView.setSelection(activity.lastVisibleIndex
					- activity.visibleCount + 1);
			break;
		case 2:
			if (activity.loadThread != null) {
				ScaleImageFromSdcardActivity.LoadImagesThread.interrupted();
			}
			break;
		}
	}
}
