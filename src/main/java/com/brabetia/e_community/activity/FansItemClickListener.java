package com.brabetia.e_community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brabetia.e_community.R;

/**
 * Opens NeighbourDetailActivity for the tapped follower.
 */
class FansItemClickListener implements AdapterView.OnItemClickListener {

	final AttentionInfoActivity activity;

	FansItemClickListener(AttentionInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, NeighbourDetailActivity.class);
		// As for the followed list, position 0 is the refresh header, so position 1 is index 0.
		intent.putExtra("data",
				activity.fansList.get(position - 1).getData());
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

}
