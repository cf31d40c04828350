package com.brabetia.e_community.adapter;

import android.view.View;

import com.brabetia.e_community.activity.WebViewActivity;

/**
 * Opens the advert behind a banner image in WebViewActivity. The adapter's flag tells which
 * banner it is (1 home, 2 rob, 4 team buying), and so which preference keys AdvertResponseCallback
 * stored its adverts under; an advert without a link opens nothing.
 */
class ImageClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;
	private final int position;

	ImageClickListener(ImageGridAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String slot;
		switch (adapter.flag) {
		case 1:
			slot = "E_COMMUNITY_PUSH_HOME_AD";
			break;
		case 2:
			slot = "E_COMMUNITY_PUSH_ROB_AD";
			break;
		case 4:
			slot = "E_COMMUNITY_PUSH_TEAM_AD";
			break;
		default:
			return;
		}
		// The raw position keeps growing, so it is wrapped like in getView: with 4 images,
		// position 9 is advert 1.
		int index = position % adapter.imageUrls.size();
		String url = adapter.preferences.getString(slot + "_URL" + index, "");
		String title = adapter.preferences.getString(slot + "_TITLE" + index, "");
		if (url != null && url.length() > 0) {
			adapter.context.startActivity(WebViewActivity.newIntent(adapter.context, url, title));
		}
	}
}
