/*
 * Opens ShowBigPictureActivity for the second picture of a detail, passing its path as the "url"
 * extra and switching with no animation.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;

import com.brabetia.e_community.bean.HelperPoList;

class SecondPictureClickListener implements View.OnClickListener {
	final ContentDetailHandler handler;
	private final HelperPoList detail;

	SecondPictureClickListener(ContentDetailHandler handler,
			HelperPoList detail) {
		this.handler = handler;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.handler.activity,
				ShowBigPictureActivity.class);
		// Only a leading slash is added here, and the listener is attached only when at least two
		// pictures exist.
		intent.putExtra("url",
				"/" + this.detail.getSortList().get(1).getStr1());
		this.handler.activity.startActivity(intent);
		this.handler.activity.overridePendingTransition(0, 0);
	}
}
