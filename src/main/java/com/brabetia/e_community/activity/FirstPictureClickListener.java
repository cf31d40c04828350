/*
 * Opens ShowBigPictureActivity for the first picture of a detail, passing its path as the "url"
 * extra and switching with no animation.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.bean.HelperPoList;

class FirstPictureClickListener implements View.OnClickListener {
	final ContentDetailHandler handler;
	private final HelperPoList detail;

	FirstPictureClickListener(ContentDetailHandler handler, HelperPoList detail) {
		this.handler = handler;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(handler.activity,
				ShowBigPictureActivity.class);
		// The path gets only a leading slash here, not the site root that the thumbnails use, and
		// a detail with no pictures throws.
		intent.putExtra("url",
				"/" + detail.getSortList().get(0).getStr1());
		this.handler.activity.startActivity(intent);
		this.handler.activity.overridePendingTransition(0, 0);
	}
}
